/*
 * Connects the activity_plus_info layout to a typed field for its ImageButton and to its
 * CoordinatorLayout root. inflate builds the layout detached, optionally attaches it, and calls
 * bind. bind needs only one child lookup and throws, naming buttonGotoPlus, if that view is
 * absent. The root is both returned by getRoot and stored as coordinatorLayout.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class ActivityPlusInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton buttonGotoPlus;

  /**
   * Points to the same view as rootView, because the coordinatorLayout id belongs to the root
   * element.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ActivityPlusInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton buttonGotoPlus, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.buttonGotoPlus = buttonGotoPlus;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_plus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlusInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so any missing-view error from bind always names this id.
      id = R.id.buttonGotoPlus;
      ImageButton buttonGotoPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoPlus == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, since child lookup would not find the root's
      // own id. The cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new ActivityPlusInfoBinding((CoordinatorLayout) rootView, buttonGotoPlus,
          coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
