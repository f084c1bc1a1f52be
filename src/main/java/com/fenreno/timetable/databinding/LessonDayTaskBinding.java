/*
 * Binds the lesson_day_task layout, a CardView root with a text view under exam_name and a
 * RelativeLayout under layout. Its shape matches the exam binding, except that the name view here
 * only needs to be a TextView.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class LessonDayTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Keeps the name examName from the exam_name ID, even though this binding is for the task
   * layout.
   */
  @NonNull
  public final TextView examName;

  @NonNull
  public final RelativeLayout layout;

  private LessonDayTaskBinding(@NonNull CardView rootView, @NonNull TextView examName,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.examName = examName;
    this.layout = layout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_day_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDayTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exam_name;
      TextView examName = ViewBindings.findChildViewById(rootView, id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.layout;
      // Looked up second, so if both children are absent the error names exam_name.
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new LessonDayTaskBinding((CardView) rootView, examName, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
