/*
 * Wraps the lesson_edit_details layout, a ScrollView root with three AppCompatButton views, a
 * TextInputLayout and a TextInputEditText, in typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds each child by id and throws if one is absent, so every field
 * of a returned instance is non-null.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenreno.timetable.R;

public final class LessonEditDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton location;

  @NonNull
  public final TextInputLayout nodeInputLayout;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final AppCompatButton teacher;

  @NonNull
  public final AppCompatButton type;

  private LessonEditDetailsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton location,
      @NonNull TextInputLayout nodeInputLayout, @NonNull TextInputEditText noteInput,
      @NonNull AppCompatButton teacher, @NonNull AppCompatButton type) {
    this.rootView = rootView;
    this.location = location;
    this.nodeInputLayout = nodeInputLayout;
    this.noteInput = noteInput;
    this.teacher = teacher;
    this.type = type;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonEditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonEditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply the root's layout parameters
    // while the return value stays the layout root. Inflating with attach set to true would return
    // parent instead, and bind would then search and cast the wrong view. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.lesson_edit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonEditDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so id names that view. If
    // location and node_input_layout are found but note_input is not, the message names
    // note_input.
    missingId: {
      id = R.id.location;
      AppCompatButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.node_input_layout;
      TextInputLayout nodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodeInputLayout == null) {
        break missingId;
      }

      id = R.id.note_input;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.teacher;
      AppCompatButton teacher = ViewBindings.findChildViewById(rootView, id);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatButton type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new LessonEditDetailsBinding((ScrollView) rootView, location, nodeInputLayout,
          noteInput, teacher, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
