/*
 * Fills the day view's toolbar and viewPager fields from the inflated layout and sends clicks on
 * the floating button to the activity through CreateLessonClickListener; unbind clears those
 * fields and removes the listener.
 */
package com.fenreno.timetable.app.entity.lesson.day;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class LessonDayViewActivity_ViewBinding implements Unbinder {
  private LessonDayViewActivity target;

  private View fabView;

  public LessonDayViewActivity_ViewBinding(final LessonDayViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.task_fragment_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.viewpager_fab, "method 'createLesson'");
    // The button is kept only so unbind can remove its listener, since the activity has no field
    // for it.
    fabView = view;
    view.setOnClickListener(new CreateLessonClickListener(this, target));
  }

  @Override
  public void unbind() {
    LessonDayViewActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
