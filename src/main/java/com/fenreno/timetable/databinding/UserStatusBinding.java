/*
 * Inflates or wraps the user_status layout, which has a ScrollView root, and holds typed
 * references to ten required child views: six TextViews and four LinearLayouts. Callers go through
 * inflate, which inflates the layout and delegates to bind, or call bind on an existing tree. bind
 * checks the ten ids in a fixed order and constructs the binding only when every one resolves;
 * otherwise it throws, naming the first missing id. Because the constructor is private, each field
 * on any instance is non-null.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class UserStatusBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView profileAgeGroup;

  /**
   * Typed as LinearLayout, so callers get its ViewGroup methods without casting.
   */
  @NonNull
  public final LinearLayout profileAgeGroupLayout;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final TextView profileInstitution;

  @NonNull
  public final TextView profileInstitutionLabel;

  @NonNull
  public final LinearLayout profileInstitutionLayout;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout profileNameLayout;

  @NonNull
  public final TextView profileStatus;

  @NonNull
  public final LinearLayout profileStatusLayout;

  private UserStatusBinding(@NonNull ScrollView rootView, @NonNull TextView profileAgeGroup,
      @NonNull LinearLayout profileAgeGroupLayout, @NonNull TextView profileEmail,
      @NonNull TextView profileInstitution, @NonNull TextView profileInstitutionLabel,
      @NonNull LinearLayout profileInstitutionLayout, @NonNull TextView profileName,
      @NonNull LinearLayout profileNameLayout, @NonNull TextView profileStatus,
      @NonNull LinearLayout profileStatusLayout) {
    this.rootView = rootView;
    this.profileAgeGroup = profileAgeGroup;
    this.profileAgeGroupLayout = profileAgeGroupLayout;
    this.profileEmail = profileEmail;
    this.profileInstitution = profileInstitution;
    this.profileInstitutionLabel = profileInstitutionLabel;
    this.profileInstitutionLayout = profileInstitutionLayout;
    this.profileName = profileName;
    this.profileNameLayout = profileNameLayout;
    this.profileStatus = profileStatus;
    this.profileStatusLayout = profileStatusLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for putting getRoot() into the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params for the root. Attachment happens in the next
    // step, so bind always receives the ScrollView root and not the parent.
    View root = inflater.inflate(R.layout.user_status, parent, false);
    if (attachToParent) {
      // Using attachToParent true with a null parent throws NullPointerException here, so that
      // combination must not be used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The block exits by break as soon as a lookup returns null, leaving id set to that view's id.
    // The return is reached only when all ten views were found.
    missingId: {
      // Order matters for the report. If profile_email and profile_status are both absent, only
      // profile_email is named, since the search stops at the first miss.
      id = R.id.profile_age_group;
      TextView profileAgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileAgeGroup == null) {
        break missingId;
      }

      id = R.id.profile_age_group_layout;
      LinearLayout profileAgeGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAgeGroupLayout == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_institution;
      TextView profileInstitution = ViewBindings.findChildViewById(rootView, id);
      if (profileInstitution == null) {
        break missingId;
      }

      id = R.id.profile_institution_label;
      TextView profileInstitutionLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileInstitutionLabel == null) {
        break missingId;
      }

      id = R.id.profile_institution_layout;
      LinearLayout profileInstitutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileInstitutionLayout == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_name_layout;
      LinearLayout profileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileNameLayout == null) {
        break missingId;
      }

      id = R.id.profile_status;
      TextView profileStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileStatus == null) {
        break missingId;
      }

      id = R.id.profile_status_layout;
      LinearLayout profileStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a wrong root type shows up as ClassCastException only
      // when all ten children exist.
      return new UserStatusBinding((ScrollView) rootView, profileAgeGroup, profileAgeGroupLayout,
          profileEmail, profileInstitution, profileInstitutionLabel, profileInstitutionLayout,
          profileName, profileNameLayout, profileStatus, profileStatusLayout);
    }
    // Converts the int id into its full "package:type/entry" name for the message, for example
    // "<package>:id/profile_name_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
