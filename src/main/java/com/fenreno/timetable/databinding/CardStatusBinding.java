/*
 * Inflates the card_status layout and exposes its CardView root and three AppCompatButtons below
 * it. Both inflate overloads pass the inflated root to bind. bind resolves button_other,
 * button_pupil and button_student in that order, returning a binding only when all three exist and
 * otherwise throwing a NullPointerException naming the first missing id.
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

import com.fenreno.timetable.R;

public final class CardStatusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton buttonOther;

  @NonNull
  public final AppCompatButton buttonPupil;

  @NonNull
  public final AppCompatButton buttonStudent;

  /**
   * Private; only bind creates instances, and only after every button was found.
   */
  private CardStatusBinding(@NonNull CardView rootView, @NonNull AppCompatButton buttonOther,
      @NonNull AppCompatButton buttonPupil, @NonNull AppCompatButton buttonStudent) {
    this.rootView = rootView;
    this.buttonOther = buttonOther;
    this.buttonPupil = buttonPupil;
    this.buttonStudent = buttonStudent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView root itself comes back for bind; a non-null parent is
    // needed below when attachToParent is true.
    View root = inflater.inflate(R.layout.card_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The lookup order sets which id is reported when several are missing: with all three absent,
    // the error names button_other.
    missingId: {
      id = R.id.button_other;
      AppCompatButton buttonOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonOther == null) {
        break missingId;
      }

      id = R.id.button_pupil;
      AppCompatButton buttonPupil = ViewBindings.findChildViewById(rootView, id);
      if (buttonPupil == null) {
        break missingId;
      }

      id = R.id.button_student;
      AppCompatButton buttonStudent = ViewBindings.findChildViewById(rootView, id);
      if (buttonStudent == null) {
        break missingId;
      }

      // The root is cast to CardView here and throws ClassCastException if it is any other view
      // type.
      return new CardStatusBinding((CardView) rootView, buttonOther, buttonPupil, buttonStudent);
    }
    // Looks up the resource name for the failing id so the exception names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
