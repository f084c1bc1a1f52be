/*
 * Inflates or wraps the weekday_item layout and exposes its LinearLayout root and the required
 * day_name TextView. inflate delegates to bind, which throws NullPointerException naming day_name
 * if that view is absent.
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

public final class WeekdayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayName;

  private WeekdayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayName) {
    this.rootView = rootView;
    this.dayName = dayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below keeps the return value the LinearLayout root that bind casts, rather
    // than the parent.
    View root = inflater.inflate(R.layout.weekday_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekdayItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // With only one lookup, a break here always means day_name was missing, and id already holds
    // its value for the message.
    missingId: {
      id = R.id.day_name;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WeekdayItemBinding((LinearLayout) rootView, dayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
