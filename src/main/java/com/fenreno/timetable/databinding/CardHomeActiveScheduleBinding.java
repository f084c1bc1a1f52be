/*
 * Inflates the card_home_active_schedule layout and exposes its CardView root and one
 * AppCompatButton below it. Both inflate overloads end in bind, which looks up
 * btn_choose_timetable and either returns the binding or throws naming that id.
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

public final class CardHomeActiveScheduleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnChooseTimetable;

  /**
   * Private; bind calls it only once the button has been found.
   */
  private CardHomeActiveScheduleBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnChooseTimetable) {
    this.rootView = rootView;
    this.btnChooseTimetable = btnChooseTimetable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeActiveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeActiveScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the CardView root; it is attached
    // below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.card_home_active_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeActiveScheduleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // With only one lookup, a break here always means btn_choose_timetable is missing.
    missingId: {
      id = R.id.btn_choose_timetable;
      AppCompatButton btnChooseTimetable = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseTimetable == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when the button is
      // present.
      return new CardHomeActiveScheduleBinding((CardView) rootView, btnChooseTimetable);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
