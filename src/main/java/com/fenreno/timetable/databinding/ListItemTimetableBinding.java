/*
 * Binds the list_item_timetable layout, a LinearLayout with three MaterialTextView children, to
 * typed fields. inflate creates the tree and delegates to bind. bind checks exam_count,
 * lesson_count and timetable_name in that order and either builds the instance or throws for the
 * first absent one.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenreno.timetable.R;

public final class ListItemTimetableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView examCount;

  @NonNull
  public final MaterialTextView lessonCount;

  @NonNull
  public final MaterialTextView timetableName;

  private ListItemTimetableBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView examCount, @NonNull MaterialTextView lessonCount,
      @NonNull MaterialTextView timetableName) {
    this.rootView = rootView;
    this.examCount = examCount;
    this.lessonCount = lessonCount;
    this.timetableName = timetableName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root, which bind needs, while a
    // non-null parent still supplies layout parameters. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimetableBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // If exam_count is found but lesson_count is not, the block exits with id equal to
    // R.id.lesson_count, and timetable_name is never looked up.
    missingId: {
      id = R.id.exam_count;
      MaterialTextView examCount = ViewBindings.findChildViewById(rootView, id);
      if (examCount == null) {
        break missingId;
      }

      id = R.id.lesson_count;
      MaterialTextView lessonCount = ViewBindings.findChildViewById(rootView, id);
      if (lessonCount == null) {
        break missingId;
      }

      id = R.id.timetable_name;
      MaterialTextView timetableName = ViewBindings.findChildViewById(rootView, id);
      if (timetableName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ListItemTimetableBinding((LinearLayout) rootView, examCount, lessonCount,
          timetableName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
