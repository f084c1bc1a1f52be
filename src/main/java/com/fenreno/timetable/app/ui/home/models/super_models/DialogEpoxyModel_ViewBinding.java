/*
 * Connects a DialogEpoxyModel to its inflated view, filling the title and text TextViews and three
 * AppCompatButton fields. Only the primary and secondary buttons get debounced click listeners,
 * which call button1Click() and button2Click(). The tertiary button is stored but gets no listener
 * here. unbind() clears all five target fields and both listeners, and may run only once.
 */
package com.fenreno.timetable.app.ui.home.models.super_models;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogEpoxyModel_ViewBinding implements Unbinder {
  private DialogEpoxyModel target;

  private View primaryButton;

  private View secondaryButton;

  public DialogEpoxyModel_ViewBinding(final DialogEpoxyModel target, View source) {
    this.target = target;

    View view;
    // The title and text IDs resolve through the imported butterknife.R, while the button IDs use
    // the fully qualified app R class.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, com.fenreno.stundenplan.R.id.button1, "field 'primary' and method 'button1Click'");
    // The same view is looked up once, then cast to AppCompatButton for the field and also kept so
    // its click listener can be removed.
    target.primary = Utils.castView(view, com.fenreno.stundenplan.R.id.button1, "field 'primary'", AppCompatButton.class);
    primaryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button1Click();
      }
    });
    view = Utils.findRequiredView(source, com.fenreno.stundenplan.R.id.button2, "field 'secondary' and method 'button2Click'");
    target.secondary = Utils.castView(view, com.fenreno.stundenplan.R.id.button2, "field 'secondary'", AppCompatButton.class);
    secondaryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button2Click();
      }
    });
    target.tertiary = Utils.findRequiredViewAsType(source, com.fenreno.stundenplan.R.id.button3, "field 'tertiary'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    DialogEpoxyModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.textView = null;
    target.primary = null;
    target.secondary = null;
    target.tertiary = null;

    // Only the two buttons that received listeners are detached; tertiary needs nothing beyond
    // nulling its field.
    primaryButton.setOnClickListener(null);
    primaryButton = null;
    secondaryButton.setOnClickListener(null);
    secondaryButton = null;
  }
}
