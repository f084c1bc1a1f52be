/*
 * Binds the list_item_institution layout, a LinearLayout holding three TextView children, to typed
 * fields. Both inflate overloads end in bind. bind resolves each child by id and either returns an
 * instance with all three set or throws, naming the first id it could not find.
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

public final class ListItemInstitutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView institutionInfo;

  @NonNull
  public final TextView institutionName;

  @NonNull
  public final TextView institutionSubText;

  private ListItemInstitutionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView institutionInfo, @NonNull TextView institutionName,
      @NonNull TextView institutionSubText) {
    this.rootView = rootView;
    this.institutionInfo = institutionInfo;
    this.institutionName = institutionName;
    this.institutionSubText = institutionSubText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are taken from one and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards only if asked, so bind receives
    // the layout root rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_institution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInstitutionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // The lookup order is institution_info, institution_name, institution_sub_text. If only the
    // last is absent, id still holds R.id.institution_sub_text when the block exits.
    missingId: {
      id = R.id.institution_info;
      TextView institutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (institutionInfo == null) {
        break missingId;
      }

      id = R.id.institution_name;
      TextView institutionName = ViewBindings.findChildViewById(rootView, id);
      if (institutionName == null) {
        break missingId;
      }

      id = R.id.institution_sub_text;
      TextView institutionSubText = ViewBindings.findChildViewById(rootView, id);
      if (institutionSubText == null) {
        break missingId;
      }

      return new ListItemInstitutionBinding((LinearLayout) rootView, institutionInfo,
          institutionName, institutionSubText);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
