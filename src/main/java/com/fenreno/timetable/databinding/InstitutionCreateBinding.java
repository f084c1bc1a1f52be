/*
 * Holds typed references to the views of the institution_create layout, so callers can reach them
 * without their own ID lookups. A caller gets an instance from inflate, which inflates the layout
 * and passes the new tree to bind, or from bind directly on a tree that is already inflated. bind
 * checks each required child in a fixed order. It then either builds the holder, whose fields are
 * all final, or throws an exception naming the first ID it could not find.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class InstitutionCreateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind casts the one root view and passes it into both
   * constructor parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView institutionCreationAddress;

  @NonNull
  public final CardView institutionCreationCard;

  @NonNull
  public final AppCompatTextView institutionCreationCity;

  @NonNull
  public final AppCompatTextView institutionCreationError;

  @NonNull
  public final AppCompatTextView institutionCreationName;

  @NonNull
  public final AppCompatButton institutionCreationSearch;

  @NonNull
  public final AppCompatButton institutionCreationSubmit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private InstitutionCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatTextView institutionCreationAddress, @NonNull CardView institutionCreationCard,
      @NonNull AppCompatTextView institutionCreationCity, @NonNull AppCompatTextView institutionCreationError,
      @NonNull AppCompatTextView institutionCreationName,
      @NonNull AppCompatButton institutionCreationSearch,
      @NonNull AppCompatButton institutionCreationSubmit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.institutionCreationAddress = institutionCreationAddress;
    this.institutionCreationCard = institutionCreationCard;
    this.institutionCreationCity = institutionCreationCity;
    this.institutionCreationError = institutionCreationError;
    this.institutionCreationName = institutionCreationName;
    this.institutionCreationSearch = institutionCreationSearch;
    this.institutionCreationSubmit = institutionCreationSubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstitutionCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstitutionCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so this call returns the new root and not the parent.
    View root = inflater.inflate(R.layout.institution_create, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstitutionCreateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the missing ID for the
    // message below the block.
    int id;
    // Any null lookup breaks out of this labeled block to the throw; reaching the return means all
    // eight children were found.
    missingId: {
      // Throws ClassCastException if the root is not a CoordinatorLayout; no lookup is needed
      // because the root itself is this view.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.institution_creation_address;
      // The result type is inferred from the variable, so a view with this ID but of another class
      // fails here with ClassCastException rather than returning null.
      AppCompatTextView institutionCreationAddress = ViewBindings.findChildViewById(rootView, id);
      if (institutionCreationAddress == null) {
        break missingId;
      }

      id = R.id.institution_creation_card;
      CardView institutionCreationCard = ViewBindings.findChildViewById(rootView, id);
      if (institutionCreationCard == null) {
        break missingId;
      }

      id = R.id.institution_creation_city;
      AppCompatTextView institutionCreationCity = ViewBindings.findChildViewById(rootView, id);
      if (institutionCreationCity == null) {
        break missingId;
      }

      id = R.id.institution_creation_error;
      AppCompatTextView institutionCreationError = ViewBindings.findChildViewById(rootView, id);
      if (institutionCreationError == null) {
        break missingId;
      }

      id = R.id.institution_creation_name;
      AppCompatTextView institutionCreationName = ViewBindings.findChildViewById(rootView, id);
      if (institutionCreationName == null) {
        break missingId;
      }

      id = R.id.institution_creation_search;
      AppCompatButton institutionCreationSearch = ViewBindings.findChildViewById(rootView, id);
      if (institutionCreationSearch == null) {
        break missingId;
      }

      id = R.id.institution_creation_submit;
      AppCompatButton institutionCreationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (institutionCreationSubmit == null) {
        break missingId;
      }

      // Checked last, so when several IDs are absent the error names the earliest in this order,
      // e.g. institution_creation_address before toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InstitutionCreateBinding((CoordinatorLayout) rootView, coordinatorLayout,
          institutionCreationAddress, institutionCreationCard, institutionCreationCity,
          institutionCreationError, institutionCreationName, institutionCreationSearch,
          institutionCreationSubmit, toolbar);
    }
    // getResourceName gives the package, type and entry name of the ID, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
