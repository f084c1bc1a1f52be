/*
 * Inflates the activity_widget_setup layout and keeps typed references to its root and the views
 * below it, so callers can use fields instead of repeated id lookups. Both inflate overloads pass
 * the inflated view to bind. bind looks up each child by id in a fixed order and builds an
 * instance only when every lookup succeeds; otherwise it throws with the name of the first id it
 * could not find. Every field is final, so a binding keeps pointing at the same views for its
 * whole life.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenreno.timetable.R;

public final class ActivityWidgetSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final SwitchCompat checkDark;

  @NonNull
  public final SwitchCompat checkTransparent;

  /**
   * Not searched for by id: bind fills it with the root view itself, cast to ConstraintLayout, so
   * this field and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView setupMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatSpinner widgetTimetablespinner;

  @NonNull
  public final Button widgetokconfig;

  /**
   * Private, so an instance can only come from bind, which passes a value here only after its null
   * check has passed.
   */
  private ActivityWidgetSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout2, @NonNull SwitchCompat checkDark,
      @NonNull SwitchCompat checkTransparent, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView setupMessage, @NonNull Toolbar toolbar,
      @NonNull AppCompatSpinner widgetTimetablespinner, @NonNull Button widgetokconfig) {
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.checkDark = checkDark;
    this.checkTransparent = checkTransparent;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout = linearLayout;
    this.setupMessage = setupMessage;
    this.toolbar = toolbar;
    this.widgetTimetablespinner = widgetTimetablespinner;
    this.widgetokconfig = widgetokconfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root element's layout_ attributes into
    // LayoutParams; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attachToRoot stays
    // false so inflate returns the layout's own root rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_widget_setup, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSetupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Labelled block: id always holds the last id tried, so a break from any check leaves the
    // failing id behind for the error message, and no lookup after it runs.
    missingId: {
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.checkDark;
      SwitchCompat checkDark = ViewBindings.findChildViewById(rootView, id);
      if (checkDark == null) {
        break missingId;
      }

      id = R.id.checkTransparent;
      SwitchCompat checkTransparent = ViewBindings.findChildViewById(rootView, id);
      if (checkTransparent == null) {
        break missingId;
      }

      // Needs no null check because it is the argument itself, but a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.setup_message;
      TextView setupMessage = ViewBindings.findChildViewById(rootView, id);
      if (setupMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widget_timetablespinner;
      AppCompatSpinner widgetTimetablespinner = ViewBindings.findChildViewById(rootView, id);
      if (widgetTimetablespinner == null) {
        break missingId;
      }

      id = R.id.widgetokconfig;
      Button widgetokconfig = ViewBindings.findChildViewById(rootView, id);
      if (widgetokconfig == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityWidgetSetupBinding((ConstraintLayout) rootView, appBarLayout2, checkDark,
          checkTransparent, coordinatorLayout, linearLayout, setupMessage, toolbar,
          widgetTimetablespinner, widgetokconfig);
    }
    // getResourceName turns the numeric id into its resource name. For example, if appBarLayout2
    // is found but checkDark is not, id is still R.id.checkDark and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
