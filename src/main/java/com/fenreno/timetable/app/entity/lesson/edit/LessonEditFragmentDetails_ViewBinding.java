/*
 * Connects LessonEditFragmentDetails to its layout: the type, teacher and location buttons become
 * fields with click listeners, and the note field is bound without one; unbind clears the fields,
 * then removes the three listeners.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class LessonEditFragmentDetails_ViewBinding implements Unbinder {
  private LessonEditFragmentDetails target;

  private View btnTypeView;

  private View btnTeacherView;

  private View btnLocationView;

  public LessonEditFragmentDetails_ViewBinding(final LessonEditFragmentDetails target, View source) {
    this.target = target;

    View view;
    // Each button is looked up once as View and cast, so one instance serves both the field and
    // its listener; the message strings only appear in the exception for a missing or mistyped
    // view.
    view = Utils.findRequiredView(source, R.id.type, "field 'btnType' and method 'selectType'");
    target.btnType = Utils.castView(view, R.id.type, "field 'btnType'", Button.class);
    btnTypeView = view;
    view.setOnClickListener(new SelectTypeListener(this, target));
    view = Utils.findRequiredView(source, R.id.teacher, "field 'btnTeacher' and method 'selectTeacher'");
    target.btnTeacher = Utils.castView(view, R.id.teacher, "field 'btnTeacher'", Button.class);
    btnTeacherView = view;
    view.setOnClickListener(new SelectTeacherListener(this, target));
    view = Utils.findRequiredView(source, R.id.location, "field 'btnLocation' and method 'selectLocation'");
    target.btnLocation = Utils.castView(view, R.id.location, "field 'btnLocation'", Button.class);
    btnLocationView = view;
    view.setOnClickListener(new SelectLocationListener(this, target));
    // The note field has no handler, so only a typed lookup is needed.
    target.noteEdit = Utils.findRequiredViewAsType(source, R.id.note, "field 'noteEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    LessonEditFragmentDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnType = null;
    target.btnTeacher = null;
    target.btnLocation = null;
    target.noteEdit = null;

    // The stored button views let the listeners be removed even after the fragment's own fields
    // were nulled above.
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnTeacherView.setOnClickListener(null);
    btnTeacherView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
  }
}
