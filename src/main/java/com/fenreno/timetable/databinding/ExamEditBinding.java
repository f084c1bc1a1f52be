/*
 * Gives typed access to the fifteen required views of the exam_edit layout under a LinearLayout
 * root. These are a toolbar, material buttons named for group, note, type, subject, day and time,
 * a plain schedule button, a passed checkbox, and three text fields with their surrounding input
 * layouts for grade, note and weight. bind resolves them all in one pass and refuses to build a
 * binding if any is absent, so every public field is non-null once an instance exists. Both
 * inflate overloads end in that same bind call.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenreno.timetable.R;

public final class ExamEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonExamGroup;

  @NonNull
  public final MaterialButton buttonExamNote;

  @NonNull
  public final MaterialButton buttonExamType;

  @NonNull
  public final Button buttonSchedule;

  @NonNull
  public final MaterialButton buttonSubjectSelect;

  @NonNull
  public final MaterialButton examDayPicker;

  /**
   * The edit text and its TextInputLayout are bound separately, and both lookups must succeed, so
   * a layout that drops the wrapper fails even if the field itself is present.
   */
  @NonNull
  public final TextInputEditText examGrade;

  @NonNull
  public final TextInputLayout examGradeLayout;

  @NonNull
  public final TextInputEditText examNote;

  @NonNull
  public final TextInputLayout examNoteLayout;

  @NonNull
  public final MaterialCheckBox examPassedCheckbox;

  @NonNull
  public final MaterialButton examTimePicker;

  @NonNull
  public final TextInputEditText examWeight;

  @NonNull
  public final TextInputLayout examWeightLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes the fifteen views positionally in alphabetical field order. Several
   * share a type, so a misordered argument would compile and quietly swap fields such as examGrade
   * and examNote.
   */
  private ExamEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonExamGroup, @NonNull MaterialButton buttonExamNote,
      @NonNull MaterialButton buttonExamType, @NonNull Button buttonSchedule,
      @NonNull MaterialButton buttonSubjectSelect, @NonNull MaterialButton examDayPicker,
      @NonNull TextInputEditText examGrade, @NonNull TextInputLayout examGradeLayout,
      @NonNull TextInputEditText examNote, @NonNull TextInputLayout examNoteLayout,
      @NonNull MaterialCheckBox examPassedCheckbox, @NonNull MaterialButton examTimePicker,
      @NonNull TextInputEditText examWeight, @NonNull TextInputLayout examWeightLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonExamGroup = buttonExamGroup;
    this.buttonExamNote = buttonExamNote;
    this.buttonExamType = buttonExamType;
    this.buttonSchedule = buttonSchedule;
    this.buttonSubjectSelect = buttonSubjectSelect;
    this.examDayPicker = examDayPicker;
    this.examGrade = examGrade;
    this.examGradeLayout = examGradeLayout;
    this.examNote = examNote;
    this.examNoteLayout = examNoteLayout;
    this.examPassedCheckbox = examPassedCheckbox;
    this.examTimePicker = examTimePicker;
    this.examWeight = examWeight;
    this.examWeightLayout = examWeightLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exam_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamEditBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // Fifteen lookups run top to bottom and stop at the first miss. A layout missing both
    // exam_note and toolbar reports only exam_note; once that is resolved, rebinding would then
    // report toolbar. Each view costs one search of the hierarchy, done once per binding.
    missingId: {
      id = R.id.button_exam_group;
      MaterialButton buttonExamGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonExamGroup == null) {
        break missingId;
      }

      id = R.id.button_exam_note;
      MaterialButton buttonExamNote = ViewBindings.findChildViewById(rootView, id);
      if (buttonExamNote == null) {
        break missingId;
      }

      id = R.id.button_exam_type;
      MaterialButton buttonExamType = ViewBindings.findChildViewById(rootView, id);
      if (buttonExamType == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase names. Each must match the layout file
      // exactly, so renaming an id there requires changing the R.id reference here.
      id = R.id.buttonSchedule;
      // findChildViewById is generic, so the type comes from this assignment. If the view with
      // this id were a different class, the inserted cast would throw ClassCastException here
      // instead of reaching the break.
      Button buttonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonSchedule == null) {
        break missingId;
      }

      id = R.id.buttonSubjectSelect;
      MaterialButton buttonSubjectSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubjectSelect == null) {
        break missingId;
      }

      id = R.id.examDayPicker;
      MaterialButton examDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (examDayPicker == null) {
        break missingId;
      }

      id = R.id.examGrade;
      TextInputEditText examGrade = ViewBindings.findChildViewById(rootView, id);
      if (examGrade == null) {
        break missingId;
      }

      id = R.id.exam_grade_layout;
      TextInputLayout examGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (examGradeLayout == null) {
        break missingId;
      }

      id = R.id.exam_note;
      TextInputEditText examNote = ViewBindings.findChildViewById(rootView, id);
      if (examNote == null) {
        break missingId;
      }

      id = R.id.exam_note_layout;
      TextInputLayout examNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (examNoteLayout == null) {
        break missingId;
      }

      id = R.id.exam_passed_checkbox;
      MaterialCheckBox examPassedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (examPassedCheckbox == null) {
        break missingId;
      }

      id = R.id.examTimePicker;
      MaterialButton examTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (examTimePicker == null) {
        break missingId;
      }

      id = R.id.examWeight;
      TextInputEditText examWeight = ViewBindings.findChildViewById(rootView, id);
      if (examWeight == null) {
        break missingId;
      }

      id = R.id.exam_weight_layout;
      TextInputLayout examWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (examWeightLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. The cast to LinearLayout is the last check
      // and throws ClassCastException if the layout root is another type.
      return new ExamEditBinding((LinearLayout) rootView, buttonExamGroup, buttonExamNote,
          buttonExamType, buttonSchedule, buttonSubjectSelect, examDayPicker, examGrade,
          examGradeLayout, examNote, examNoteLayout, examPassedCheckbox, examTimePicker, examWeight,
          examWeightLayout, toolbar);
    }
    // id still holds the last assigned value, which is the id whose lookup failed. For instance, a
    // missing examWeight gives a message ending in id/examWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
