/*
 * Inflates or wraps widget_component_lesson_item and keeps references to two required TextViews:
 * one under the platform id android.R.id.text1 and one under the app's time id. bind looks both up
 * in that order, then builds the binding. widgetListItemLayout is not searched for; it is the root
 * view itself.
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

public final class WidgetComponentLessonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView time;

  /**
   * This is the same object as rootView, so it is always present, and changes made through it
   * affect the root.
   */
  @NonNull
  public final LinearLayout widgetListItemLayout;

  private WidgetComponentLessonItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView time, @NonNull LinearLayout widgetListItemLayout) {
    this.rootView = rootView;
    this.text1 = text1;
    this.time = time;
    this.widgetListItemLayout = widgetListItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetComponentLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetComponentLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below, so the root passed to bind is this layout's LinearLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.widget_component_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetComponentLessonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Uses the platform id, so if this view is missing the message names "android:id/text1"
      // rather than an app resource.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, because the root is reused under a second
      // name.
      LinearLayout widgetListItemLayout = (LinearLayout) rootView;

      // A root that is not a LinearLayout has already thrown ClassCastException at the cast above,
      // so this second cast of the same object cannot fail.
      return new WidgetComponentLessonItemBinding((LinearLayout) rootView, text1, time,
          widgetListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
