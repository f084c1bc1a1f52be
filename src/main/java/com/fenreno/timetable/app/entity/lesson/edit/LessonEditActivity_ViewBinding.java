/*
 * Fills LessonEditActivity's tabLayout from the view with id tabs, which ButterKnife requires to
 * exist and be a TabLayout, and clears it again on unbind, which throws if called twice.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenreno.stundenplan.R;

public class LessonEditActivity_ViewBinding implements Unbinder {
  private LessonEditActivity target;

  public LessonEditActivity_ViewBinding(LessonEditActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LessonEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
