/*
 * Connects LessonEditFragmentBasic to its layout: time, date-period and subject buttons get click
 * listeners, the date checkbox and four week checkboxes get checked-change listeners, and the
 * weekday list and date layout are bound as plain fields. A time_picker view only gets a click
 * listener and no field. Every view given a listener is also kept here so unbind can detach it
 * after clearing the fragment's fields.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class LessonEditFragmentBasic_ViewBinding implements Unbinder {
  private LessonEditFragmentBasic target;

  /**
   * This and the following View fields exist only so unbind can reach the views whose listeners
   * were set.
   */
  private View btnTimeStartView;

  private View dateCheckBoxView;

  private View weekAView;

  private View weekBView;

  private View weekCView;

  private View weekDView;

  private View btnDateFromToView;

  private View btnTimeEndView;

  private View btnSelectSubjectView;

  private View timePickerView;

  public LessonEditFragmentBasic_ViewBinding(final LessonEditFragmentBasic target, View source) {
    this.target = target;

    View view;
    // Views with both a field and a handler are looked up once as View and then cast, so the same
    // instance gets the field and the listener; the message strings only feed the exception raised
    // when the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.btn_time_from, "field 'btnTimeStart' and method 'pickStartTime'");
    target.btnTimeStart = Utils.castView(view, R.id.btn_time_from, "field 'btnTimeStart'", Button.class);
    btnTimeStartView = view;
    view.setOnClickListener(new PickStartTimeListener(this, target));
    // The weekday list and, further down, the date layout have no handler, so a typed lookup alone
    // suffices.
    target.weekdayRecyclerView = Utils.findRequiredViewAsType(source, R.id.weekday_recyclerview, "field 'weekdayRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.date_checkBox, "field 'dateCheckBox' and method 'dateCheckBoxChecked'");
    target.dateCheckBox = Utils.castView(view, R.id.date_checkBox, "field 'dateCheckBox'", CheckBox.class);
    dateCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new DateCheckBoxListener(this, target));
    // The four week checkboxes all name the fragment's checkedChange method but each gets its own
    // listener class.
    view = Utils.findRequiredView(source, R.id.weekA, "field 'mWeekA' and method 'checkedChange'");
    target.mWeekA = Utils.castView(view, R.id.weekA, "field 'mWeekA'", CheckBox.class);
    weekAView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new WeekAListener(this, target));
    view = Utils.findRequiredView(source, R.id.weekB, "field 'mWeekB' and method 'checkedChange'");
    target.mWeekB = Utils.castView(view, R.id.weekB, "field 'mWeekB'", CheckBox.class);
    weekBView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new WeekBListener(this, target));
    view = Utils.findRequiredView(source, R.id.weekC, "field 'mWeekC' and method 'checkedChange'");
    target.mWeekC = Utils.castView(view, R.id.weekC, "field 'mWeekC'", CheckBox.class);
    weekCView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new WeekCListener(this, target));
    view = Utils.findRequiredView(source, R.id.weekD, "field 'mWeekD' and method 'checkedChange'");
    target.mWeekD = Utils.castView(view, R.id.weekD, "field 'mWeekD'", CheckBox.class);
    weekDView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new WeekDListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_date_from_to, "field 'btnDateFromTo' and method 'selectDatePeriod'");
    target.btnDateFromTo = Utils.castView(view, R.id.button_date_from_to, "field 'btnDateFromTo'", AppCompatButton.class);
    btnDateFromToView = view;
    view.setOnClickListener(new SelectDatePeriodListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_time_to, "field 'btnTimeEnd' and method 'pickEndTime'");
    target.btnTimeEnd = Utils.castView(view, R.id.btn_time_to, "field 'btnTimeEnd'", AppCompatButton.class);
    btnTimeEndView = view;
    view.setOnClickListener(new PickEndTimeListener(this, target));
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_subject, "field 'btnSelectSubject' and method 'startSubjectSelection'");
    target.btnSelectSubject = Utils.castView(view, R.id.button_subject, "field 'btnSelectSubject'", AppCompatButton.class);
    btnSelectSubjectView = view;
    view.setOnClickListener(new SelectSubjectListener(this, target));
    // The time picker is looked up only to attach its click handler; the fragment has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.time_picker, "method 'pickTime'");
    timePickerView = view;
    view.setOnClickListener(new PickTimeListener(this, target));
  }

  @Override
  public void unbind() {
    LessonEditFragmentBasic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the views stay reachable through this class's own fields
    // until their listeners are removed below.
    target.btnTimeStart = null;
    target.weekdayRecyclerView = null;
    target.dateCheckBox = null;
    target.mWeekA = null;
    target.mWeekB = null;
    target.mWeekC = null;
    target.mWeekD = null;
    target.btnDateFromTo = null;
    target.btnTimeEnd = null;
    target.dateLayout = null;
    target.btnSelectSubject = null;

    // Click listeners are removed with setOnClickListener(null); the checkboxes are stored as
    // plain View, so each is cast back to CompoundButton to remove its checked-change listener.
    btnTimeStartView.setOnClickListener(null);
    btnTimeStartView = null;
    ((CompoundButton) dateCheckBoxView).setOnCheckedChangeListener(null);
    dateCheckBoxView = null;
    ((CompoundButton) weekAView).setOnCheckedChangeListener(null);
    weekAView = null;
    ((CompoundButton) weekBView).setOnCheckedChangeListener(null);
    weekBView = null;
    ((CompoundButton) weekCView).setOnCheckedChangeListener(null);
    weekCView = null;
    ((CompoundButton) weekDView).setOnCheckedChangeListener(null);
    weekDView = null;
    btnDateFromToView.setOnClickListener(null);
    btnDateFromToView = null;
    btnTimeEndView.setOnClickListener(null);
    btnTimeEndView = null;
    btnSelectSubjectView.setOnClickListener(null);
    btnSelectSubjectView = null;
    timePickerView.setOnClickListener(null);
    timePickerView = null;
  }
}
