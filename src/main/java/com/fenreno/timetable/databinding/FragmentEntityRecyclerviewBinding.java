/*
 * Binds the fragment_entity_recyclerview layout, a ConstraintLayout holding a floating action
 * button and a RecyclerView. inflate produces the root and hands it to bind, which resolves fab
 * and then recycler_view by id. Both must exist; the first one missing aborts bind with its
 * resource name in the exception message, so a returned object always carries both fields.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_entity_recyclerview
 */
public final class FragmentEntityRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentEntityRecyclerviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.fab = fab;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEntityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the returned root stands alone and has no layout parameters
        // taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEntityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters here; addView below performs the
        // attach and fails if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_entity_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEntityRecyclerviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With fab present but recycler_view absent, id holds R.id.recycler_view at the break and
        // that name appears in the exception.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentEntityRecyclerviewBinding((ConstraintLayout) rootView, fab,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
