/*
 * Binds the fragment_login_status layout, a ScrollView holding five buttons, two message text
 * views, three LinearLayout sections named for signed-in, signed-out and busy states, and a
 * warning card. inflate creates the root and passes it to bind, which resolves all eleven views by
 * id in a fixed order and builds the object only when every lookup succeeds. The first missing id
 * ends bind with an exception naming it, so a returned object always has all eleven fields set.
 * getRoot returns the ScrollView that bind received.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_login_status
 */
public final class FragmentLoginStatusBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final MaterialButton btnOpenProfile;

    @NonNull
    public final MaterialButton btnRegister;

    @NonNull
    public final MaterialButton btnSync;

    @NonNull
    public final MaterialButton buttonLogout;

    @NonNull
    public final MaterialTextView signedInMessage;

    /**
     * Held as a LinearLayout; if the view with status_busy is some other class, bind fails with
     * ClassCastException at the lookup rather than with the missing-view exception.
     */
    @NonNull
    public final LinearLayout statusBusy;

    @NonNull
    public final LinearLayout statusSignedIn;

    @NonNull
    public final LinearLayout statusSignedOut;

    /**
     * Bound as the androidx CardView, so the layout element with status_warning_card must be that
     * class or a subclass.
     */
    @NonNull
    public final CardView statusWarningCard;

    @NonNull
    public final MaterialTextView warningMessage;

    private FragmentLoginStatusBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnOpenProfile,
            @NonNull MaterialButton btnRegister, @NonNull MaterialButton btnSync,
            @NonNull MaterialButton buttonLogout, @NonNull MaterialTextView signedInMessage,
            @NonNull LinearLayout statusBusy, @NonNull LinearLayout statusSignedIn,
            @NonNull LinearLayout statusSignedOut, @NonNull CardView statusWarningCard,
            @NonNull MaterialTextView warningMessage) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnOpenProfile = btnOpenProfile;
        this.btnRegister = btnRegister;
        this.btnSync = btnSync;
        this.buttonLogout = buttonLogout;
        this.signedInMessage = signedInMessage;
        this.statusBusy = statusBusy;
        this.statusSignedIn = statusSignedIn;
        this.statusSignedOut = statusSignedOut;
        this.statusWarningCard = statusWarningCard;
        this.warningMessage = warningMessage;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout parameters; addView below
        // attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginStatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Eleven lookups run in declaration order, from btn_login to warning_message; if
        // status_busy is missing, the six views before it are found, the break carries
        // R.id.status_busy, and the last four are never searched.
        missingId: {
            id = R.id.btn_login;
            // The lookup result is cast to the declared local type, so a view with this id but of
            // a different class throws ClassCastException here rather than breaking out of the
            // block.
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_open_profile;
            MaterialButton btnOpenProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenProfile == null) {
                break missingId;
            }

            id = R.id.btn_register;
            MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.btn_sync;
            MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
            if (btnSync == null) {
                break missingId;
            }

            id = R.id.button_logout;
            MaterialButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogout == null) {
                break missingId;
            }

            id = R.id.signed_in_message;
            MaterialTextView signedInMessage = ViewBindings.findChildViewById(rootView, id);
            if (signedInMessage == null) {
                break missingId;
            }

            id = R.id.status_busy;
            LinearLayout statusBusy = ViewBindings.findChildViewById(rootView, id);
            if (statusBusy == null) {
                break missingId;
            }

            id = R.id.status_signed_in;
            LinearLayout statusSignedIn = ViewBindings.findChildViewById(rootView, id);
            if (statusSignedIn == null) {
                break missingId;
            }

            id = R.id.status_signed_out;
            LinearLayout statusSignedOut = ViewBindings.findChildViewById(rootView, id);
            if (statusSignedOut == null) {
                break missingId;
            }

            id = R.id.status_warning_card;
            CardView statusWarningCard = ViewBindings.findChildViewById(rootView, id);
            if (statusWarningCard == null) {
                break missingId;
            }

            id = R.id.warning_message;
            MaterialTextView warningMessage = ViewBindings.findChildViewById(rootView, id);
            if (warningMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView, even when all
            // eleven children were found.
            return new FragmentLoginStatusBinding((ScrollView) rootView, btnLogin, btnOpenProfile,
                    btnRegister, btnSync, buttonLogout, signedInMessage, statusBusy, statusSignedIn,
                    statusSignedOut, statusWarningCard, warningMessage);
        }
        // getResourceName turns the id captured at the break into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
