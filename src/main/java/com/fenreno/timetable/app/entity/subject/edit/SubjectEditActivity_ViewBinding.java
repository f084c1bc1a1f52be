package com.fenreno.timetable.app.entity.subject.edit;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenreno.stundenplan.R;

/**
 * Connects SubjectEditActivity to its layout by finding each required view and storing it in the
 * activity's fields. It also attaches a text watcher to the name field and click listeners to the
 * random and select buttons. The views and watcher are kept here so unbind can detach exactly
 * those listeners. unbind then nulls every field it set, and a second call throws.
 */
public class SubjectEditActivity_ViewBinding implements Unbinder {
  private SubjectEditActivity target;

  /**
   * Holds the exact watcher instance added here, because removeTextChangedListener needs that same
   * object to detach it.
   */
  private View nameView;
  private TextWatcher nameTextWatcher;

  /**
   * Kept so unbind can clear the click listeners set on these buttons.
   */
  private View randomButtonView;
  private View colorButtonView;

  public SubjectEditActivity_ViewBinding(final SubjectEditActivity target, View source) {
    this.target = target;

    target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar_1, "field 'mToolbar1'", Toolbar.class);
    target.mToolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar_2, "field 'mToolbar2'", Toolbar.class);
    View view;
    // ButterKnife's required lookups fail immediately if the id is absent from the layout, so none
    // of these fields is ever left null after construction.
    view = Utils.findRequiredView(source, R.id.subjectName, "field 'nameEdit' and method 'subjectNameChange'");
    target.nameEdit = Utils.castView(view, R.id.subjectName, "field 'nameEdit'", TextInputEditText.class);
    nameView = view;
    nameTextWatcher = new NameTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.nameEditLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameEditLayout'", TextInputLayout.class);
    target.nameEditShort = Utils.findRequiredViewAsType(source, R.id.subjectNameShort, "field 'nameEditShort'", TextInputEditText.class);
    target.shortLayout = Utils.findRequiredViewAsType(source, R.id.name_short_layout, "field 'shortLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_random, "field 'btnRandom' and method 'randomColor'");
    target.btnRandom = Utils.castView(view, R.id.button_random, "field 'btnRandom'", AppCompatButton.class);
    randomButtonView = view;
    view.setOnClickListener(new RandomColorClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_new_color, "field 'btnSelect' and method 'showColorDialog'");
    target.btnSelect = Utils.castView(view, R.id.button_new_color, "field 'btnSelect'", AppCompatButton.class);
    colorButtonView = view;
    view.setOnClickListener(new ColorDialogClickListener(this, target));
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectEditActivity target = this.target;
    // After the first unbind the target is null, so a repeated call fails here rather than
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar1 = null;
    target.mToolbar2 = null;
    target.nameEdit = null;
    target.nameEditLayout = null;
    target.nameEditShort = null;
    target.shortLayout = null;
    target.btnRandom = null;
    target.btnSelect = null;
    target.recyclerView = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameView = null;
    nameTextWatcher = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    randomButtonView.setOnClickListener(null);
    randomButtonView = null;

    colorButtonView.setOnClickListener(null);
    colorButtonView = null;

  }
}
