/*
 * Inflates or wraps the task_list_item_checked layout, whose root must be a LinearLayout, and
 * holds typed references to six required child views. inflate turns the layout into views and
 * hands the root to bind, and bind can also be called on a tree inflated elsewhere. An instance
 * exists only after bind has found all six children, so none of the public fields is ever null.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class TaskListItemCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxDone;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View color;

  @NonNull
  public final AppCompatTextView dueDate;

  @NonNull
  public final AppCompatTextView noteDetails;

  @NonNull
  public final ImageView photoIndicator;

  @NonNull
  public final AppCompatTextView title;

  private TaskListItemCheckedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxDone, @NonNull View color, @NonNull AppCompatTextView dueDate,
      @NonNull AppCompatTextView noteDetails, @NonNull ImageView photoIndicator,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkBoxDone = checkBoxDone;
    this.color = color;
    this.dueDate = dueDate;
    this.noteDetails = noteDetails;
    this.photoIndicator = photoIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListItemCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Adding the view below keeps the returned
    // root the layout's own LinearLayout instead of the parent.
    View root = inflater.inflate(R.layout.task_list_item_checked, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListItemCheckedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break leaves id at the first id whose view was absent, and the later lookups are skipped.
    // For example, if checkBoxDone is present but color is missing, the exception names color and
    // due_date is never searched.
    missingId: {
      id = R.id.checkBoxDone;
      CheckBox checkBoxDone = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDone == null) {
        break missingId;
      }

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.due_date;
      AppCompatTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.note_details;
      AppCompatTextView noteDetails = ViewBindings.findChildViewById(rootView, id);
      if (noteDetails == null) {
        break missingId;
      }

      id = R.id.photo_indicator;
      ImageView photoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this happens only after all
      // six children were found.
      return new TaskListItemCheckedBinding((LinearLayout) rootView, checkBoxDone, color, dueDate,
          noteDetails, photoIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
