/*
 * Holds typed references to the recycler view layout's root CoordinatorLayout, its floating action
 * button and its RecyclerView. inflate builds the views and passes the root to bind, which finds
 * both children by id and creates the binding only when both exist; otherwise it throws with the
 * missing view's resource name.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_recyclerview
 */
public final class FragmentRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton floatingActionButton;

    @NonNull
    public final RecyclerView recyclerview;

    private FragmentRecyclerviewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.floatingActionButton = floatingActionButton;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to it afterwards, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of this block leaves id on the view that was
        // not found; a missing button is reported before the list is checked.
        missingId: {
            id = R.id.floating_action_button;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // Casts the root to CoordinatorLayout, which throws ClassCastException if the layout's
            // root is another type.
            return new FragmentRecyclerviewBinding((CoordinatorLayout) rootView, floatingActionButton,
                    recyclerview);
        }
        // The exception names the view by its package:id/name resource name rather than by the
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
