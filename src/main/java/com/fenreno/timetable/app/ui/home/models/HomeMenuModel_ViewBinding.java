/*
 * Routes debounced clicks on five views of a HomeMenuModel to its opening methods: timetable,
 * tasks, week view, holidays and exams. No views are stored on the model itself; each view is kept
 * here only so unbind can detach its listener. unbind clears the target and all five listeners,
 * and a second call throws.
 */
package com.fenreno.timetable.app.ui.home.models;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class HomeMenuModel_ViewBinding implements Unbinder {
  private HomeMenuModel target;

  /**
   * Each of the five view fields exists only so unbind can reach the view again; they are cleared
   * along with their listeners.
   */
  private View viewTimetable;

  private View viewTasks;

  private View viewWeekView;

  private View viewHolidays;

  private View viewExams;

  @UiThread
  public HomeMenuModel_ViewBinding(final HomeMenuModel target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error ButterKnife raises when
    // R.id.frame_timetable is missing from the source view.
    view = Utils.findRequiredView(source, R.id.frame_timetable, "method 'openTimetable'");
    viewTimetable = view;
    // Each anonymous listener captures target, so the views keep the model reachable until unbind
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTimetable();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tasks, "method 'opentasks'");
    viewTasks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.opentasks();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week_view, "method 'openDailyView'");
    viewWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDailyView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_holidays, "method 'openHolidays'");
    viewHolidays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openHolidays();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exams, "method 'openExams'");
    viewExams = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openExams();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is taken, because this binding assigns no fields on the model that
    // would need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached view by view, in the same order the constructor attached them.
    viewTimetable.setOnClickListener(null);
    viewTimetable = null;
    viewTasks.setOnClickListener(null);
    viewTasks = null;
    viewWeekView.setOnClickListener(null);
    viewWeekView = null;
    viewHolidays.setOnClickListener(null);
    viewHolidays = null;
    viewExams.setOnClickListener(null);
    viewExams = null;
  }
}
