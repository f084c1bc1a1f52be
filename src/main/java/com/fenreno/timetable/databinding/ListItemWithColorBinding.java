/*
 * Binds the list_item_with_color layout, a LinearLayout with three TextView children, to typed
 * fields. bind looks up sqare among the app's own ids but text1 and text2 among the platform's
 * android.R.id set. The layout must therefore declare those two with the android id namespace, or
 * bind throws.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class ListItemWithColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sqare;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ListItemWithColorBinding(@NonNull LinearLayout rootView, @NonNull TextView sqare,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.sqare = sqare;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWithColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWithColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_with_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWithColorBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.sqare;
      TextView sqare = ViewBindings.findChildViewById(rootView, id);
      if (sqare == null) {
        break missingId;
      }

      // This is a platform id. If it is absent, getResourceName below resolves it to an android:id
      // name for the message.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws if the root is not a
      // LinearLayout.
      return new ListItemWithColorBinding((LinearLayout) rootView, sqare, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
