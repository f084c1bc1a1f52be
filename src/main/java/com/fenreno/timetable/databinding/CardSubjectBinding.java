/*
 * Wraps the card_subject layout, whose root is a CardView, and keeps direct references to its text
 * field and save button. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * required child once and fails at once if one is absent.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenreno.timetable.R;

public final class CardSubjectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText subjectEdit;

  @NonNull
  public final AppCompatButton subjectSave;

  /**
   * Private, so instances only come from bind, which has already checked that neither view is
   * null.
   */
  private CardSubjectBinding(@NonNull CardView rootView, @NonNull TextInputEditText subjectEdit,
      @NonNull AppCompatButton subjectSave) {
    this.rootView = rootView;
    this.subjectEdit = subjectEdit;
    this.subjectSave = subjectSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters. Attaching is done separately with addView, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static CardSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSubjectBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.subject_edit;
      TextInputEditText subjectEdit = ViewBindings.findChildViewById(rootView, id);
      if (subjectEdit == null) {
        break missingId;
      }

      id = R.id.subject_save;
      AppCompatButton subjectSave = ViewBindings.findChildViewById(rootView, id);
      if (subjectSave == null) {
        break missingId;
      }

      return new CardSubjectBinding((CardView) rootView, subjectEdit, subjectSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
