/*
 * Binds the fragment_login layout: a login button, email and password inputs, two link buttons,
 * and a CoordinatorLayout field that is the root itself. inflate creates the root and passes it to
 * bind, which finds the five children by id in order and fills coordinatorLayout by casting the
 * root instead of searching for it. The object is built only once every lookup succeeds; otherwise
 * bind throws with the first missing id's resource name.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_login
 */
public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton btnLogin;

    /**
     * Refers to the same object as rootView, since bind assigns it from the root rather than from
     * a lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final TextInputEditText inputPassword;

    @NonNull
    public final MaterialButton linkRecover;

    @NonNull
    public final MaterialButton linkSignup;

    private FragmentLoginBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton btnLogin, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputPassword,
            @NonNull MaterialButton linkRecover, @NonNull MaterialButton linkSignup) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.coordinatorLayout = coordinatorLayout;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.linkRecover = linkRecover;
        this.linkSignup = linkSignup;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here; addView below attaches the root and
        // fails if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If btn_login is missing, the exception is thrown before the root is ever cast, so a root
        // of the wrong type is reported as a missing view.
        missingId: {
            id = R.id.btn_login;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            // Taken from the root directly because ViewBindings.findChildViewById searches only
            // the root's descendants and would not match the root; the cast throws
            // ClassCastException if the root is not a CoordinatorLayout.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.input_email;
            TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.input_password;
            TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.link_recover;
            MaterialButton linkRecover = ViewBindings.findChildViewById(rootView, id);
            if (linkRecover == null) {
                break missingId;
            }

            id = R.id.link_signup;
            MaterialButton linkSignup = ViewBindings.findChildViewById(rootView, id);
            if (linkSignup == null) {
                break missingId;
            }

            // Both rootView and coordinatorLayout receive the same CoordinatorLayout, so either
            // field reaches the same view.
            return new FragmentLoginBinding((CoordinatorLayout) rootView, btnLogin,
                    coordinatorLayout, inputEmail, inputPassword, linkRecover, linkSignup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
