/*
 * Binds the subject_detail_item layout, a LinearLayout root with a nested LinearLayout and two
 * TextView children, to typed fields. inflate passes the new root to bind. bind resolves
 * click_layout, detail and header in that order and throws at the first one absent, so each field
 * of a returned instance is set.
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

public final class SubjectDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView header;

  private SubjectDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickLayout, @NonNull TextView detail, @NonNull TextView header) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.detail = detail;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subject_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectDetailItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // If click_layout and detail are found but header is absent, id is R.id.header at the break
    // and the message names header.
    missingId: {
      id = R.id.click_layout;
      LinearLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new SubjectDetailItemBinding((LinearLayout) rootView, clickLayout, detail, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
