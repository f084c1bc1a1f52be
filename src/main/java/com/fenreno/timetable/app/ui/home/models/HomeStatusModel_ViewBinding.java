/*
 * Sends debounced clicks on three buttons of a HomeStatusModel to its pupil, student and other
 * methods. No views are stored on the model. The three views are kept here only so unbind can
 * detach their listeners. unbind may run once; a second call throws.
 */
package com.fenreno.timetable.app.ui.home.models;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class HomeStatusModel_ViewBinding implements Unbinder {
  private HomeStatusModel target;

  /**
   * Each view field is held only for unbind and nulled there once its listener has been removed.
   */
  private View viewPupil;

  private View viewStudent;

  private View viewOther;

  @UiThread
  public HomeStatusModel_ViewBinding(final HomeStatusModel target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_pupil, "method 'pupil'");
    viewPupil = view;
    // Each anonymous listener captures target, which keeps the model reachable from the view until
    // unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pupil();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_student, "method 'student'");
    viewStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.student();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_other, "method 'other'");
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.other();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is needed, since the model has no bound fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPupil.setOnClickListener(null);
    viewPupil = null;
    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
