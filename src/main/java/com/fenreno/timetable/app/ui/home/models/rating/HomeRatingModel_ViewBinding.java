/*
 * Connects a HomeRatingModel to its inflated view. The constructor stores the rating bar in
 * target.ratingBar and routes taps on the negative and positive buttons to close() and
 * submitRating() through debouncing click listeners. unbind() undoes this exactly once, clearing
 * the target's field and both listeners; a second call throws IllegalStateException.
 */
package com.fenreno.timetable.app.ui.home.models.rating;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class HomeRatingModel_ViewBinding implements Unbinder {
  private HomeRatingModel target;

  /**
   * Button views are kept only so unbind() can detach their listeners later.
   */
  private View negativeButton;

  private View positiveButton;

  public HomeRatingModel_ViewBinding(final HomeRatingModel target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", AppCompatRatingBar.class);
    view = Utils.findRequiredView(source, R.id.button_negative, "method 'close'");
    negativeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'submitRating'");
    positiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitRating();
      }
    });
  }

  @Override
  public void unbind() {
    HomeRatingModel target = this.target;
    // A null target marks the bindings as already cleared, so a repeated unbind() fails fast
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

    negativeButton.setOnClickListener(null);
    negativeButton = null;
    positiveButton.setOnClickListener(null);
    positiveButton = null;
  }
}
