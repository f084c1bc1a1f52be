/*
 * Fills an EmptyEpoxyHolder's title and message text views from a source view, throwing if either
 * id is missing or not a TextView. unbind nulls both fields, and calling it again throws.
 */
package com.fenreno.timetable.app.entity.holiday;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class HolidayEmptyEpoxyModel$EmptyEpoxyHolder_ViewBinding implements Unbinder {
  private HolidayEmptyEpoxyModel.EmptyEpoxyHolder target;

  public HolidayEmptyEpoxyModel$EmptyEpoxyHolder_ViewBinding(
      HolidayEmptyEpoxyModel.EmptyEpoxyHolder target, View source) {
    this.target = target;

    // The ids must match the @BindView annotations on the holder, or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.no_holidays_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.no_holidays_message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    HolidayEmptyEpoxyModel.EmptyEpoxyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any repeat call fails at the check above.
    this.target = null;

    target.title = null;
    target.message = null;
  }
}
