/*
 * Connects the activity_modify_subject layout to typed fields for two buttons, two text input
 * layouts with their edit fields, a RecyclerView and a sample TextView. inflate builds the layout
 * detached, adds it to the parent only on request, and then delegates to bind. bind looks up all
 * eight children in a fixed order and builds the binding only when every one is present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id that failed. getRoot
 * exposes the ScrollView at the top of the layout.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenreno.timetable.R;

public final class ActivityModifySubjectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * All eight public view fields are final and set only by the private constructor, so a binding
   * never exists with part of its views missing.
   */
  @NonNull
  public final MaterialButton buttonNewColor;

  @NonNull
  public final MaterialButton buttonRandom;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout nameShortLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextInputEditText subjectName;

  @NonNull
  public final TextInputEditText subjectNameShort;

  @NonNull
  public final TextView subjectSample;

  private ActivityModifySubjectBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonNewColor, @NonNull MaterialButton buttonRandom,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout nameShortLayout,
      @NonNull RecyclerView recyclerview, @NonNull TextInputEditText subjectName,
      @NonNull TextInputEditText subjectNameShort, @NonNull TextView subjectSample) {
    this.rootView = rootView;
    this.buttonNewColor = buttonNewColor;
    this.buttonRandom = buttonRandom;
    this.nameLayout = nameLayout;
    this.nameShortLayout = nameShortLayout;
    this.recyclerview = recyclerview;
    this.subjectName = subjectName;
    this.subjectNameShort = subjectNameShort;
    this.subjectSample = subjectSample;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false during inflation; when attachToParent is true the root is added
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_modify_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySubjectBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the earliest one is
      // named in the error.
      id = R.id.button_new_color;
      MaterialButton buttonNewColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewColor == null) {
        break missingId;
      }

      id = R.id.button_random;
      MaterialButton buttonRandom = ViewBindings.findChildViewById(rootView, id);
      if (buttonRandom == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_short_layout;
      TextInputLayout nameShortLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameShortLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The ids are used exactly as declared in the layout, so the lookup code mirrors their mixed
      // naming styles.
      id = R.id.subjectName;
      TextInputEditText subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.subjectNameShort;
      TextInputEditText subjectNameShort = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameShort == null) {
        break missingId;
      }

      id = R.id.subject_sample;
      TextView subjectSample = ViewBindings.findChildViewById(rootView, id);
      if (subjectSample == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; a different root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityModifySubjectBinding((ScrollView) rootView, buttonNewColor, buttonRandom,
          nameLayout, nameShortLayout, recyclerview, subjectName, subjectNameShort, subjectSample);
    }
    // For example, if both buttons and both layouts are found but recyclerview is absent, the
    // message names recyclerview even when the later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
