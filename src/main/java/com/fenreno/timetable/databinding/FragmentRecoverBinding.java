/*
 * Holds typed references to the recover layout's root LinearLayout, email field, progress bar,
 * status text and submit button. inflate turns the layout into views and hands the root to bind,
 * which looks up each child by id and builds the binding only when all four are found; otherwise
 * it throws, naming the first missing id. Callers keep the binding and read its fields instead of
 * looking views up themselves.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_recover
 */
public final class FragmentRecoverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText recoverEmail;

    @NonNull
    public final ProgressBar recoverProgress;

    @NonNull
    public final TextView recoverStatus;

    @NonNull
    public final MaterialButton recoverSubmit;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentRecoverBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText recoverEmail, @NonNull ProgressBar recoverProgress, @NonNull TextView recoverStatus, @NonNull MaterialButton recoverSubmit) {
        this.rootView = rootView;
        this.recoverEmail = recoverEmail;
        this.recoverProgress = recoverProgress;
        this.recoverStatus = recoverStatus;
        this.recoverSubmit = recoverSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching; attaching happens next, and only when asked.
        View root = inflater.inflate(R.layout.fragment_recover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecoverBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recover_email;
            TextInputEditText recoverEmail = ViewBindings.findChildViewById(rootView, id);
            if (recoverEmail == null) {
                break missingId;
            }

            id = R.id.recover_progress;
            ProgressBar recoverProgress = ViewBindings.findChildViewById(rootView, id);
            if (recoverProgress == null) {
                break missingId;
            }

            id = R.id.recover_status;
            TextView recoverStatus = ViewBindings.findChildViewById(rootView, id);
            if (recoverStatus == null) {
                break missingId;
            }

            id = R.id.recover_submit;
            MaterialButton recoverSubmit = ViewBindings.findChildViewById(rootView, id);
            if (recoverSubmit == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type would
            // throw ClassCastException here.
            return new FragmentRecoverBinding((LinearLayout) rootView, recoverEmail, recoverProgress, recoverStatus, recoverSubmit);
        }
        // getResourceName turns the numeric id into its package:id/name form, such as a name
        // ending in id/recover_status, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
