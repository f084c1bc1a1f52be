/*
 * Connects the activity_muting layout to typed fields for its app bar, a LinearLayout, two
 * buttons, two text views and a toolbar. It also keeps a second reference to the root
 * ConstraintLayout under the name coordinatorLayout. inflate builds the layout detached,
 * optionally adds it to the parent, and passes it to bind. bind checks each required child in
 * order, then either constructs the binding or throws with the resource name of the first missing
 * id. getRoot and coordinatorLayout refer to the same view.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenreno.timetable.R;

public final class ActivityMutingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the same object as rootView, because this id belongs to the layout's root element rather
   * than to a child.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final AppCompatButton mutingCancel;

  @NonNull
  public final AppCompatTextView mutingPermissionMessage;

  @NonNull
  public final AppCompatTextView mutingReason;

  @NonNull
  public final AppCompatButton mutingStartApp;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMutingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull LinearLayout linearLayout2, @NonNull AppCompatButton mutingCancel,
      @NonNull AppCompatTextView mutingPermissionMessage, @NonNull AppCompatTextView mutingReason,
      @NonNull AppCompatButton mutingStartApp, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout2 = linearLayout2;
    this.mutingCancel = mutingCancel;
    this.mutingPermissionMessage = mutingPermissionMessage;
    this.mutingReason = mutingReason;
    this.mutingStartApp = mutingStartApp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_muting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMutingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first one that returns null decides which id the
      // error reports.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No lookup is done here, because the coordinatorLayout id is on the root itself, and
      // searching the root's children would not find it. The cast also means a
      // non-ConstraintLayout root fails with ClassCastException.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.muting_cancel;
      AppCompatButton mutingCancel = ViewBindings.findChildViewById(rootView, id);
      if (mutingCancel == null) {
        break missingId;
      }

      id = R.id.muting_permission_message;
      AppCompatTextView mutingPermissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (mutingPermissionMessage == null) {
        break missingId;
      }

      id = R.id.muting_reason;
      AppCompatTextView mutingReason = ViewBindings.findChildViewById(rootView, id);
      if (mutingReason == null) {
        break missingId;
      }

      id = R.id.muting_start_app;
      AppCompatButton mutingStartApp = ViewBindings.findChildViewById(rootView, id);
      if (mutingStartApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeeded, so every field passed to the
      // constructor is non-null.
      return new ActivityMutingBinding((ConstraintLayout) rootView, appBarLayout, coordinatorLayout,
          linearLayout2, mutingCancel, mutingPermissionMessage, mutingReason, mutingStartApp,
          toolbar);
    }
    // For example, if the app bar and LinearLayout are found but muting_cancel is missing, the
    // message names muting_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
