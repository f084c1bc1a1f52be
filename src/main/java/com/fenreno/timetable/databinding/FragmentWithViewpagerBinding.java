/*
 * Binds the tabbed pager layout to typed fields: inflate() creates the view tree and passes its
 * root to bind(). bind() fetches the ViewPager2, the floating action button and the TabLayout by
 * id, in that order. It returns only when all three exist and otherwise throws naming the first id
 * not found. The binding only holds the views; nothing here links the tabs to the pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_with_viewpager
 */
public final class FragmentWithViewpagerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager2 fragmentViewPager;

    @NonNull
    public final FloatingActionButton fragmentViewPagerFab;

    @NonNull
    public final TabLayout tabs;

    private FragmentWithViewpagerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ViewPager2 fragmentViewPager,
            @NonNull FloatingActionButton fragmentViewPagerFab, @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.fragmentViewPager = fragmentViewPager;
        this.fragmentViewPagerFab = fragmentViewPagerFab;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater give the root LayoutParams for that
        // parent; a true attachToParent then adds it, and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_with_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWithViewpagerBinding bind(@NonNull View rootView) {
        int id;
        // Example: with fragment_view_pager present and fragment_view_pager_fab absent, the break
        // leaves id at R.id.fragment_view_pager_fab and tabs is never searched.
        missingId: {
            id = R.id.fragment_view_pager;
            ViewPager2 fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
            if (fragmentViewPager == null) {
                break missingId;
            }

            id = R.id.fragment_view_pager_fab;
            FloatingActionButton fragmentViewPagerFab = ViewBindings.findChildViewById(rootView, id);
            if (fragmentViewPagerFab == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CoordinatorLayout.
            return new FragmentWithViewpagerBinding((CoordinatorLayout) rootView, fragmentViewPager,
                    fragmentViewPagerFab, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though no null is dereferenced; callers see it as a
        // missing-view failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
