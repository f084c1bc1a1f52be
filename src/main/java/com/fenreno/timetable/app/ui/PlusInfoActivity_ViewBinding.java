/*
 * Binds PlusInfoActivity's toolbar field and routes debounced clicks on the buttonGotoPlus view to
 * goToPlusApp; unbind clears both and may run only once.
 */
package com.fenreno.timetable.app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class PlusInfoActivity_ViewBinding implements Unbinder {
  private PlusInfoActivity target;

  private View viewGotoPlus;

  @UiThread
  public PlusInfoActivity_ViewBinding(final PlusInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The button has no field on the activity; it is kept in viewGotoPlus only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.buttonGotoPlus, "method 'goToPlusApp'");
    viewGotoPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPlusApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusInfoActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    viewGotoPlus.setOnClickListener(null);
    viewGotoPlus = null;
  }
}
