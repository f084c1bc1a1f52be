/*
 * Binds the lesson_day_exam layout, a CardView root with a text view under exam_name and a
 * RelativeLayout under layout. Callers go through inflate or bind, and bind returns a holder only
 * when both children exist.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class LessonDayExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as AppCompatTextView, so the exam_name view in this layout must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView examName;

  @NonNull
  public final RelativeLayout layout;

  private LessonDayExamBinding(@NonNull CardView rootView, @NonNull AppCompatTextView examName,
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
  public static LessonDayExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDayExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_day_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDayExamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exam_name;
      AppCompatTextView examName = ViewBindings.findChildViewById(rootView, id);
      if (examName == null) {
        break missingId;
      }

      // The ID layout is looked up with a different view class in other layouts, so the type here
      // holds only for this layout resource.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new LessonDayExamBinding((CardView) rootView, examName, layout);
    }
    // Reached only through a break, with id holding exam_name or layout; the resources come from
    // the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
