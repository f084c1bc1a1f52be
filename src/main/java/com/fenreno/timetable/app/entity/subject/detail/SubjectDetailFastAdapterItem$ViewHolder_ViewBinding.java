/*
 * Wires the detail item's ViewHolder to its layout by looking up three required views by id and
 * storing them in the holder's fields. unbind clears those fields and drops the holder reference.
 */
package com.fenreno.timetable.app.entity.subject.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class SubjectDetailFastAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private SubjectDetailFastAdapterItem.ViewHolder target;

  public SubjectDetailFastAdapterItem$ViewHolder_ViewBinding(SubjectDetailFastAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubjectDetailFastAdapterItem.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.detail = null;
    target.layout = null;
  }
}
