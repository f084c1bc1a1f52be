/*
 * Fills ExamScoreFragment's mean and info text views from a source view, failing if either is
 * missing; unbind nulls both and throws if it is called twice.
 */
package com.fenreno.timetable.app.entity.exam.score;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class ExamScoreFragment_ViewBinding implements Unbinder {
  private ExamScoreFragment target;

  public ExamScoreFragment_ViewBinding(ExamScoreFragment target, View source) {
    this.target = target;

    target.tvMean = Utils.findRequiredViewAsType(source, R.id.mean, "field 'tvMean'", TextView.class);
    // The info id comes from butterknife's R class, not the app's R.
    target.tvInfo = Utils.findRequiredViewAsType(source, butterknife.R.id.info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamScoreFragment target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMean = null;
    target.tvInfo = null;
  }
}
