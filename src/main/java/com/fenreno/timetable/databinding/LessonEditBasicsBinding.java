/*
 * Binds the lesson_edit_basics layout, a ScrollView root holding thirteen required views: four
 * buttons, five check boxes, two LinearLayouts, an ImageView and a RecyclerView. inflate builds
 * the tree and passes it to bind. bind resolves the views in the order of the constructor's
 * parameters and stops at the first absent one with a NullPointerException that names it. The
 * holder stores references only; checked states and other view state are read from the views
 * themselves.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class LessonEditBasicsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The field name matches the ID R.id.LayoutABWeek exactly, including the leading capital.
   */
  @NonNull
  public final LinearLayout LayoutABWeek;

  /**
   * btnTimeFrom and btnTimeTo need only be android.widget.Button, while the two button_ views must
   * be AppCompatButton; since AppCompatButton extends Button, the looser type accepts either.
   */
  @NonNull
  public final Button btnTimeFrom;

  @NonNull
  public final Button btnTimeTo;

  @NonNull
  public final AppCompatButton buttonDateFromTo;

  @NonNull
  public final AppCompatButton buttonSubject;

  /**
   * Must be an AppCompatCheckBox, unlike weekA to weekD, which accept any CheckBox.
   */
  @NonNull
  public final AppCompatCheckBox dateCheckBox;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ImageView timePicker;

  @NonNull
  public final CheckBox weekA;

  @NonNull
  public final CheckBox weekB;

  @NonNull
  public final CheckBox weekC;

  @NonNull
  public final CheckBox weekD;

  /**
   * Bound as a reference only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView weekdayRecyclerview;

  /**
   * Fourteen parameters including the root, with several sharing a type (Button, AppCompatButton,
   * LinearLayout, CheckBox), so the arguments in bind must keep exactly this order or views would
   * be swapped without any error.
   */
  private LessonEditBasicsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LayoutABWeek, @NonNull Button btnTimeFrom, @NonNull Button btnTimeTo,
      @NonNull AppCompatButton buttonDateFromTo, @NonNull AppCompatButton buttonSubject,
      @NonNull AppCompatCheckBox dateCheckBox, @NonNull LinearLayout dateLayout,
      @NonNull ImageView timePicker, @NonNull CheckBox weekA, @NonNull CheckBox weekB,
      @NonNull CheckBox weekC, @NonNull CheckBox weekD,
      @NonNull RecyclerView weekdayRecyclerview) {
    this.rootView = rootView;
    this.LayoutABWeek = LayoutABWeek;
    this.btnTimeFrom = btnTimeFrom;
    this.btnTimeTo = btnTimeTo;
    this.buttonDateFromTo = buttonDateFromTo;
    this.buttonSubject = buttonSubject;
    this.dateCheckBox = dateCheckBox;
    this.dateLayout = dateLayout;
    this.timePicker = timePicker;
    this.weekA = weekA;
    this.weekB = weekB;
    this.weekC = weekC;
    this.weekD = weekD;
    this.weekdayRecyclerview = weekdayRecyclerview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonEditBasicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonEditBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given; the tree is attached only by
    // the addView step below.
    View root = inflater.inflate(R.layout.lesson_edit_basics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonEditBasicsBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups in field order. For example, with weekC absent, weekA and weekB are found,
    // id is left at R.id.weekC, and the error names it without weekD or weekday_recyclerview being
    // searched.
    missingId: {
      id = R.id.LayoutABWeek;
      LinearLayout LayoutABWeek = ViewBindings.findChildViewById(rootView, id);
      if (LayoutABWeek == null) {
        break missingId;
      }

      id = R.id.btn_time_from;
      Button btnTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeFrom == null) {
        break missingId;
      }

      id = R.id.btn_time_to;
      Button btnTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeTo == null) {
        break missingId;
      }

      id = R.id.button_date_from_to;
      AppCompatButton buttonDateFromTo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateFromTo == null) {
        break missingId;
      }

      id = R.id.button_subject;
      AppCompatButton buttonSubject = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubject == null) {
        break missingId;
      }

      id = R.id.date_checkBox;
      AppCompatCheckBox dateCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dateCheckBox == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.time_picker;
      ImageView timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.weekA;
      CheckBox weekA = ViewBindings.findChildViewById(rootView, id);
      if (weekA == null) {
        break missingId;
      }

      id = R.id.weekB;
      CheckBox weekB = ViewBindings.findChildViewById(rootView, id);
      if (weekB == null) {
        break missingId;
      }

      id = R.id.weekC;
      CheckBox weekC = ViewBindings.findChildViewById(rootView, id);
      if (weekC == null) {
        break missingId;
      }

      id = R.id.weekD;
      CheckBox weekD = ViewBindings.findChildViewById(rootView, id);
      if (weekD == null) {
        break missingId;
      }

      id = R.id.weekday_recyclerview;
      RecyclerView weekdayRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (weekdayRecyclerview == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of another class raises ClassCastException only
      // after all children have been found.
      return new LessonEditBasicsBinding((ScrollView) rootView, LayoutABWeek, btnTimeFrom, btnTimeTo,
          buttonDateFromTo, buttonSubject, dateCheckBox, dateLayout, timePicker, weekA, weekB,
          weekC, weekD, weekdayRecyclerview);
    }
    // Reached only after a break; the resource name of the last ID tried becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
