/*
 * Inflates or wraps the times_picker layout, a LinearLayout root with two required ListViews,
 * end_list and start_list. inflate creates the tree and passes its root to bind. bind stops at the
 * first missing list and throws with its name, and otherwise builds the binding.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class TimesPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView endList;

  @NonNull
  public final ListView startList;

  private TimesPickerBinding(@NonNull LinearLayout rootView, @NonNull ListView endList,
      @NonNull ListView startList) {
    this.rootView = rootView;
    this.endList = endList;
    this.startList = startList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so what reaches bind is this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.times_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // end_list is checked before start_list, so if both lists are missing the message names
    // end_list only.
    missingId: {
      id = R.id.end_list;
      ListView endList = ViewBindings.findChildViewById(rootView, id);
      if (endList == null) {
        break missingId;
      }

      id = R.id.start_list;
      ListView startList = ViewBindings.findChildViewById(rootView, id);
      if (startList == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new TimesPickerBinding((LinearLayout) rootView, endList, startList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
