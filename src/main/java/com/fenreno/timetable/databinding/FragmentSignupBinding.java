/*
 * Binds the sign-up form layout to typed fields: inflate() builds the tree from
 * R.layout.fragment_signup and hands its root to bind(). bind() fetches the sign-up button, the
 * three text inputs and the login button by id. A complete set yields a binding whose public
 * fields stay fixed for its lifetime. Any gap throws with the name of the first missing id, so a
 * layout edit that drops or renames one of these ids fails at bind time.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_signup
 */
public final class FragmentSignupBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(), which returns it with the ScrollView type rather than plain
     * View.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton buttonSignUp;

    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final TextInputEditText inputName;

    @NonNull
    public final TextInputEditText inputPassword;

    @NonNull
    public final MaterialButton linkLogin;

    private FragmentSignupBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonSignUp, @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputName, @NonNull TextInputEditText inputPassword, @NonNull MaterialButton linkLogin) {
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.inputEmail = inputEmail;
        this.inputName = inputName;
        this.inputPassword = inputPassword;
        this.linkLogin = linkLogin;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching LayoutParams; it is attached by hand
        // below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order, so if several views are absent the exception names
            // button_sign_up before any input.
            id = R.id.button_sign_up;
            MaterialButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignUp == null) {
                break missingId;
            }

            id = R.id.input_email;
            TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.input_name;
            TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }

            id = R.id.input_password;
            TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.link_login;
            MaterialButton linkLogin = ViewBindings.findChildViewById(rootView, id);
            if (linkLogin == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires the root to be a
            // ScrollView.
            return new FragmentSignupBinding((ScrollView) rootView, buttonSignUp, inputEmail, inputName, inputPassword, linkLogin);
        }
        // getResourceName turns the int id back into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
