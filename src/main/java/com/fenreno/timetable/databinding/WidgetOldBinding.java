/*
 * Binds the widget_old layout to typed references for its header TextView, a LinearLayout named
 * widgetLessons and a TextView named widgetLine1, with the root RelativeLayout also exposed as
 * layout. Both inflate overloads lead into bind, which looks each child up and throws if any is
 * missing, so every public field is set once an instance exists.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class WidgetOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout widgetLessons;

  @NonNull
  public final TextView widgetLine1;

  private WidgetOldBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull RelativeLayout layout, @NonNull LinearLayout widgetLessons,
      @NonNull TextView widgetLine1) {
    this.rootView = rootView;
    this.header = header;
    this.layout = layout;
    this.widgetLessons = widgetLessons;
    this.widgetLine1 = widgetLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; the attach
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The header is searched before this cast, so a missing header is reported by name even when
      // the root has the wrong type; with the header present, a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.widget_lessons;
      LinearLayout widgetLessons = ViewBindings.findChildViewById(rootView, id);
      if (widgetLessons == null) {
        break missingId;
      }

      id = R.id.widget_line1;
      TextView widgetLine1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetLine1 == null) {
        break missingId;
      }

      return new WidgetOldBinding((RelativeLayout) rootView, header, layout, widgetLessons,
          widgetLine1);
    }
    // Lookups run header, widget_lessons, widget_line1, and the first null leaves its id in id;
    // for example, a missing widget_lessons puts its resource name in the message and widget_line1
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
