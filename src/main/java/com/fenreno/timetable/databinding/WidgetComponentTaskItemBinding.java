/*
 * Inflates or wraps widget_component_task_item and holds its two required TextViews, found under
 * the platform ids android.R.id.text1 and android.R.id.text2. It also exposes the LinearLayout
 * root under a second field. bind searches the two ids in order and throws naming the first
 * missing one; otherwise it builds the binding.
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

public final class WidgetComponentTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Refers to the same object as rootView, so it can never be missing on its own.
   */
  @NonNull
  public final LinearLayout widgetListItemLayout;

  private WidgetComponentTaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull LinearLayout widgetListItemLayout) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.widgetListItemLayout = widgetListItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetComponentTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetComponentTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below, so bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.widget_component_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetComponentTaskItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // These are platform ids, so a missing view yields a message naming "android:id/text1" or
      // "android:id/text2".
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Searched only after text1 was found, so text2 is reported only when text1 is present.
      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // No lookup is made; the root is reused under a second name and throws ClassCastException if
      // it is not a LinearLayout.
      LinearLayout widgetListItemLayout = (LinearLayout) rootView;

      return new WidgetComponentTaskItemBinding((LinearLayout) rootView, text1, text2,
          widgetListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
