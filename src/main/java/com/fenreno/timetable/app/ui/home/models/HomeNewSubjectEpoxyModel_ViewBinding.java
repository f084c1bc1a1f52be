/*
 * Binds the save button and text field of a HomeNewSubjectEpoxyModel and sends debounced clicks on
 * the button to onSaveSubjectClick. unbind nulls both fields and detaches the listener, and it may
 * run only once.
 */
package com.fenreno.timetable.app.ui.home.models;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class HomeNewSubjectEpoxyModel_ViewBinding implements Unbinder {
  private HomeNewSubjectEpoxyModel target;

  private View viewSubjectSave;

  @UiThread
  public HomeNewSubjectEpoxyModel_ViewBinding(final HomeNewSubjectEpoxyModel target, View source) {
    this.target = target;

    View view;
    // The save view is both the button field and the click source, so it is looked up once and
    // then cast to AppCompatButton.
    view = Utils.findRequiredView(source, R.id.subject_save, "field 'button' and method 'onSaveSubjectClick'");
    target.button = Utils.castView(view, R.id.subject_save, "field 'button'", AppCompatButton.class);
    viewSubjectSave = view;
    // The listener captures the model; unbind removes it so the button no longer holds a reference
    // to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveSubjectClick();
      }
    });
    // Looked up after the listener is attached. This order is harmless because clicks are
    // dispatched on the UI thread and cannot arrive before the constructor returns.
    target.editText = Utils.findRequiredViewAsType(source, R.id.subject_edit, "field 'editText'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewSubjectEpoxyModel target = this.target;
    // Throws on a second unbind; the local copy lets the model's fields be nulled after the member
    // has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.editText = null;

    viewSubjectSave.setOnClickListener(null);
    viewSubjectSave = null;
  }
}
