/*
 * Binds the sign_in_model layout, a LinearLayout root with one AppCompatButton, to a typed field.
 * inflate passes the new root to bind. bind finds the button by id and throws, naming it, if it is
 * absent, so a returned instance always has a non-null button.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class SignInModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  private SignInModelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root and not parent. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_in_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInModelBinding bind(@NonNull View rootView) {
    int id = R.id.button;
    AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
    // The button is the only required child, so this one check settles whether bind can succeed.
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws if the root is not a LinearLayout.
    return new SignInModelBinding((LinearLayout) rootView, button);
  }
}
