/*
 * Binds HolidayEntityListFragment's recycler view from a source view, failing if it is missing or
 * of another type; unbind nulls it and throws when it is repeated.
 */
package com.fenreno.timetable.app.entity.holiday.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class HolidayEntityListFragment_ViewBinding implements Unbinder {
  private HolidayEntityListFragment target;

  public HolidayEntityListFragment_ViewBinding(HolidayEntityListFragment target, View source) {
    this.target = target;

    // Fails if the recyclerview id is absent from the source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HolidayEntityListFragment target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
