/*
 * Inflates or wraps the task_edit layout and keeps typed references to its ScrollView root and
 * eight required child views. Callers either call inflate, which inflates the layout and hands the
 * root to bind, or pass an existing view tree straight to bind. bind looks up each child by id and
 * builds the object only when all eight are found. The constructor is private, so every public
 * field on any instance is non-null.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class TaskEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText description;

  @NonNull
  public final AppCompatTextView dueDate;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatSeekBar priority;

  @NonNull
  public final AppCompatTextView priorityLabel;

  @NonNull
  public final AppCompatTextView subject;

  @NonNull
  public final AppCompatEditText title;

  @NonNull
  public final Toolbar toolbar;

  private TaskEditBinding(@NonNull ScrollView rootView, @NonNull AppCompatEditText description,
      @NonNull AppCompatTextView dueDate, @NonNull AppCompatImageView photo,
      @NonNull AppCompatSeekBar priority, @NonNull AppCompatTextView priorityLabel,
      @NonNull AppCompatTextView subject, @NonNull AppCompatEditText title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.dueDate = dueDate;
    this.photo = photo;
    this.priority = priority;
    this.priorityLabel = priorityLabel;
    this.subject = subject;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout params from a
    // container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params for the
    // root. Attaching by hand below keeps the returned view the layout's own ScrollView, which
    // bind casts; the inflater would instead return the parent when attaching.
    View root = inflater.inflate(R.layout.task_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag requires a non-null parent; with a
      // null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before searching. When a break leaves the block, id still holds the
    // id whose view was absent, and the code after the block can report it.
    missingId: {
      id = R.id.description;
      // The lookups run in a fixed order, and that order decides the message when several views
      // are missing. With both description and title absent, only description is named, because
      // the search stops at the first miss.
      AppCompatEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.due_date;
      AppCompatTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.priority;
      AppCompatSeekBar priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.priority_label;
      AppCompatTextView priorityLabel = ViewBindings.findChildViewById(rootView, id);
      if (priorityLabel == null) {
        break missingId;
      }

      id = R.id.subject;
      AppCompatTextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root of the given tree is not a ScrollView.
      return new TaskEditBinding((ScrollView) rootView, description, dueDate, photo, priority,
          priorityLabel, subject, title, toolbar);
    }
    // getResourceName turns the numeric id into its full package, type and entry name. If the
    // due_date lookup failed, the message reads "Missing required view with ID:
    // <package>:id/due_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
