/*
 * Links ImportActivity's annotated fields to the views inside a given source view. It also wires
 * the check button's click to checkForExistingBackup. The constructor needs the layout to be
 * inflated already. unbind clears the fields and the listener, and it may run only once.
 */
package com.fenreno.timetable.app.backup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class ImportActivity_ViewBinding implements Unbinder {
  private ImportActivity target;

  private View checkButtonView;

  public ImportActivity_ViewBinding(final ImportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.status = Utils.findRequiredViewAsType(source, R.id.text1, "field 'status'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.import_result, "field 'result'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", LinearLayout.class);
    // Looked up once and then cast, because this view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.button_check, "field 'checkButton' and method 'checkForExistingBackup'");
    target.checkButton = Utils.castView(view, R.id.button_check, "field 'checkButton'", Button.class);
    // Kept so that unbind can detach the listener later.
    checkButtonView = view;
    // The debouncing listener drops rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkForExistingBackup();
      }
    });
    target.importButton = Utils.findRequiredViewAsType(source, R.id.button_import, "field 'importButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ImportActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.result = null;
    target.details = null;
    target.checkButton = null;
    target.importButton = null;
    target.toolbar = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
  }
}
