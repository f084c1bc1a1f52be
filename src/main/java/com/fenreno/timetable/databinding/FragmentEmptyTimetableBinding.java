/*
 * Binds the fragment_empty_timetable layout, a ConstraintLayout holding a start button and an
 * image view. The inflate overloads create the layout and pass its root to bind, which finds both
 * children by id and constructs the object only when both exist. When one is missing, bind throws
 * a NullPointerException whose message carries that view's resource name, so callers never receive
 * a partly filled binding.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_empty_timetable
 */
public final class FragmentEmptyTimetableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonStart;

    @NonNull
    public final ImageView imageView;

    private FragmentEmptyTimetableBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonStart, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.buttonStart = buttonStart;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmptyTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptyTimetableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that addView below can do it; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_empty_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyTimetableBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // button_start is searched first, so if both views are absent only button_start is
        // reported, and imageView is never looked up.
        missingId: {
            id = R.id.button_start;
            MaterialButton buttonStart = ViewBindings.findChildViewById(rootView, id);
            if (buttonStart == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a ConstraintLayout.
            return new FragmentEmptyTimetableBinding((ConstraintLayout) rootView, buttonStart,
                    imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
