/*
 * Inflates the card_dialog layout, whose root is a CardView, and holds final references to three
 * AppCompatButtons and two TextViews below it. Both inflate overloads funnel into bind. bind
 * resolves button1, button2, button3, text and title in that order and returns a binding only when
 * all five exist. If one is missing it throws a NullPointerException naming the first missing id.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class CardDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private; reachable only from bind, after each view has passed its null check.
   */
  private CardDialogBinding(@NonNull CardView rootView, @NonNull AppCompatButton button1,
      @NonNull AppCompatButton button2, @NonNull AppCompatButton button3, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView root itself, which bind needs.
    View root = inflater.inflate(R.layout.card_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress; a break jumps past the constructor with that id kept for
    // the message.
    missingId: {
      id = R.id.button1;
      AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      AppCompatButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all five views found; casting a root that is not a CardView throws
      // ClassCastException.
      return new CardDialogBinding((CardView) rootView, button1, button2, button3, text, title);
    }
    // For example, if button1 and button2 exist but button3 does not, id is R.id.button3 and text
    // and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
