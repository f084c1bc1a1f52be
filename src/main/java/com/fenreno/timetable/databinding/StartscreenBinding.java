/*
 * Binds the startscreen layout, a RelativeLayout root holding a TextView and an ImageView, to
 * typed fields. bind resolves app_version_info and then imageView1, and throws for the first
 * absent one. The root is cast to RelativeLayout.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class StartscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersionInfo;

  @NonNull
  public final ImageView imageView1;

  private StartscreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView appVersionInfo,
      @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.appVersionInfo = appVersionInfo;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters come from one and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.startscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartscreenBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // If app_version_info is absent, imageView1 is never looked up and the message names
    // app_version_info.
    missingId: {
      id = R.id.app_version_info;
      TextView appVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (appVersionInfo == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new StartscreenBinding((RelativeLayout) rootView, appVersionInfo, imageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
