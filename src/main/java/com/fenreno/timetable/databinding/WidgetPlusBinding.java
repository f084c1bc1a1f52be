/*
 * Maps the widget_plus layout onto typed fields: an exam TextView, taskCount and tasks TextViews
 * and a tasksLayout LinearLayout, with the root LinearLayout also exposed as layout. Both inflate
 * variants pass through bind, which throws on the first absent child, so every public field is
 * non-null on any instance.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class WidgetPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exam;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView taskCount;

  @NonNull
  public final TextView tasks;

  @NonNull
  public final LinearLayout tasksLayout;

  private WidgetPlusBinding(@NonNull LinearLayout rootView, @NonNull TextView exam,
      @NonNull LinearLayout layout, @NonNull TextView taskCount, @NonNull TextView tasks,
      @NonNull LinearLayout tasksLayout) {
    this.rootView = rootView;
    this.exam = exam;
    this.layout = layout;
    this.taskCount = taskCount;
    this.tasks = tasks;
    this.tasksLayout = tasksLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, leaving parent to supply layout params only;
    // attaching goes through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.exam;
      TextView exam = ViewBindings.findChildViewById(rootView, id);
      if (exam == null) {
        break missingId;
      }

      // The cast follows the exam lookup, so a missing exam view is reported first; with exam
      // present, a root that is not a LinearLayout throws ClassCastException here and layout
      // becomes the root itself.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.task_count;
      TextView taskCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCount == null) {
        break missingId;
      }

      id = R.id.tasks;
      TextView tasks = ViewBindings.findChildViewById(rootView, id);
      if (tasks == null) {
        break missingId;
      }

      id = R.id.tasks_layout;
      LinearLayout tasksLayout = ViewBindings.findChildViewById(rootView, id);
      if (tasksLayout == null) {
        break missingId;
      }

      return new WidgetPlusBinding((LinearLayout) rootView, exam, layout, taskCount, tasks,
          tasksLayout);
    }
    // Checks run exam, task_count, tasks, tasks_layout and stop at the first miss: with tasks
    // absent, id is R.id.tasks when the block exits and tasks_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
