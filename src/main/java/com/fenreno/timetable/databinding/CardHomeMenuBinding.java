/*
 * Inflates the card_home_menu layout and exposes its CardView root and five LinearLayouts below it
 * as final fields. Both inflate overloads pass the inflated root to bind. bind resolves
 * frame_timetable, layout_exams, layout_holidays, layout_tasks and layout_week_view in that order.
 * It returns a binding only when all five are present, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class CardHomeMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as LinearLayout, like the other four fields; findChildViewById casts to the declared
   * type, so a view of another type under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout frameTimetable;

  @NonNull
  public final LinearLayout layoutExams;

  @NonNull
  public final LinearLayout layoutHolidays;

  @NonNull
  public final LinearLayout layoutTasks;

  @NonNull
  public final LinearLayout layoutWeekView;

  /**
   * Private; bind is the only caller, after a non-null check on every view.
   */
  private CardHomeMenuBinding(@NonNull CardView rootView, @NonNull LinearLayout frameTimetable,
      @NonNull LinearLayout layoutExams, @NonNull LinearLayout layoutHolidays,
      @NonNull LinearLayout layoutTasks, @NonNull LinearLayout layoutWeekView) {
    this.rootView = rootView;
    this.frameTimetable = frameTimetable;
    this.layoutExams = layoutExams;
    this.layoutHolidays = layoutHolidays;
    this.layoutTasks = layoutTasks;
    this.layoutWeekView = layoutWeekView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView root rather than the parent; a
    // non-null parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.card_home_menu, parent, false);
    // Attaching by hand requires a non-null parent; a null one with attachToParent true throws in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // After a break, id names the first missing view; for example, a missing layout_holidays stops
    // the search before layout_tasks and layout_week_view.
    missingId: {
      id = R.id.frame_timetable;
      LinearLayout frameTimetable = ViewBindings.findChildViewById(rootView, id);
      if (frameTimetable == null) {
        break missingId;
      }

      id = R.id.layout_exams;
      LinearLayout layoutExams = ViewBindings.findChildViewById(rootView, id);
      if (layoutExams == null) {
        break missingId;
      }

      id = R.id.layout_holidays;
      LinearLayout layoutHolidays = ViewBindings.findChildViewById(rootView, id);
      if (layoutHolidays == null) {
        break missingId;
      }

      id = R.id.layout_tasks;
      LinearLayout layoutTasks = ViewBindings.findChildViewById(rootView, id);
      if (layoutTasks == null) {
        break missingId;
      }

      id = R.id.layout_week_view;
      LinearLayout layoutWeekView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekView == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the root must be a CardView or the cast throws.
      return new CardHomeMenuBinding((CardView) rootView, frameTimetable, layoutExams,
          layoutHolidays, layoutTasks, layoutWeekView);
    }
    // The message contains the resource name for id, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
