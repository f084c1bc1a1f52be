/*
 * Binds the two status texts and the progress bar of a HomeTranslationModel and routes debounced
 * clicks on the positive, negative and neutral views to goToTranslation, hideForever and
 * hideUntilNextRelease. unbind nulls the three fields and detaches all three listeners. It may run
 * only once per binding.
 */
package com.fenreno.timetable.app.ui.home.models;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class HomeTranslationModel_ViewBinding implements Unbinder {
  private HomeTranslationModel target;

  private View viewPositive;

  private View viewNegative;

  private View viewNeutral;

  @UiThread
  public HomeTranslationModel_ViewBinding(final HomeTranslationModel target, View source) {
    this.target = target;

    View view;
    // The three display views are plain fields with no click handling. They are assigned before
    // any listener is attached.
    target.translationIntro = Utils.findRequiredViewAsType(source, R.id.translation_status1, "field 'translationIntro'", TextView.class);
    target.translationProgress = Utils.findRequiredViewAsType(source, R.id.translation_progress, "field 'translationProgress'", ProgressBar.class);
    target.translationStatus = Utils.findRequiredViewAsType(source, R.id.translation_status2, "field 'translationStatus'", TextView.class);
    // The three button views are not stored on the model; each is kept in its own field here only
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.translate_positive, "method 'goToTranslation'");
    viewPositive = view;
    // Each anonymous listener captures the model, keeping it reachable from the view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToTranslation();
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_negative, "method 'hideForever'");
    viewNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideForever();
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_neutral, "method 'hideUntilNextRelease'");
    viewNeutral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideUntilNextRelease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTranslationModel target = this.target;
    // A second unbind throws. The local copy lets the model's fields be cleared after the member
    // has been reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.translationIntro = null;
    target.translationProgress = null;
    target.translationStatus = null;

    // Detaching the listeners drops the captured model reference from views that may outlive it.
    viewPositive.setOnClickListener(null);
    viewPositive = null;
    viewNegative.setOnClickListener(null);
    viewNegative = null;
    viewNeutral.setOnClickListener(null);
    viewNeutral = null;
  }
}
