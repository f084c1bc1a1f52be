/*
 * Binds the nav_header_main layout, a LinearLayout with an ImageView and a MaterialButton, to
 * typed fields. inflate hands the new root to bind. bind resolves drawer_header_image, then
 * drawer_header_user_name, and at the first one absent it throws, naming the id.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenreno.timetable.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerHeaderImage;

  @NonNull
  public final MaterialButton drawerHeaderUserName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerHeaderImage, @NonNull MaterialButton drawerHeaderUserName) {
    this.rootView = rootView;
    this.drawerHeaderImage = drawerHeaderImage;
    this.drawerHeaderUserName = drawerHeaderUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached here, so the returned view is the layout root. Attachment, if
    // asked for, follows with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // If the image is present but the user-name button is absent, id is
    // R.id.drawer_header_user_name at the break and the message names it.
    missingId: {
      id = R.id.drawer_header_image;
      ImageView drawerHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderImage == null) {
        break missingId;
      }

      id = R.id.drawer_header_user_name;
      MaterialButton drawerHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderUserName == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, drawerHeaderImage,
          drawerHeaderUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
