/*
 * Inflates the card_rating layout and exposes its CardView root, two AppCompatButtons and an
 * AppCompatRatingBar. Both inflate overloads hand the inflated root to bind, which looks up
 * button_negative, button_positive and ratingbar in that order. It returns a binding only when all
 * three exist, and otherwise throws naming the first missing id.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class CardRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPositive;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  /**
   * Private; bind calls it only with views that passed their null checks.
   */
  private CardRatingBinding(@NonNull CardView rootView, @NonNull AppCompatButton buttonNegative,
      @NonNull AppCompatButton buttonPositive, @NonNull AppCompatRatingBar ratingbar) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.ratingbar = ratingbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's CardView root; attaching happens
    // below when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.card_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRatingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id keeps the value of the lookup that failed, so the error names it; views after it are not
    // looked up.
    missingId: {
      id = R.id.button_negative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      AppCompatButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      AppCompatRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      // Reached only when all three views were found; casting a root that is not a CardView throws
      // ClassCastException.
      return new CardRatingBinding((CardView) rootView, buttonNegative, buttonPositive, ratingbar);
    }
    // For example, if both buttons exist but ratingbar does not, id is R.id.ratingbar and the
    // message gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
