/*
 * Binds the schedule layout to typed fields: inflate() builds the view tree and passes its root to
 * bind(). bind() looks up the floating action button and the WeekView by id, then returns a
 * binding holding both or throws naming the first id it could not find. getRoot() returns that
 * same root with its CoordinatorLayout type.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenreno.timetable.R;

import de.fenreno.weekview.view.WeekView;

/**
 * Binding class for the layout file R.layout.fragment_schedule
 */
public final class FragmentScheduleBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fabAddLesson;

    @NonNull
    public final WeekView scheduleView;

    private FragmentScheduleBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fabAddLesson, @NonNull WeekView scheduleView) {
        this.rootView = rootView;
        this.fabAddLesson = fabAddLesson;
        this.scheduleView = scheduleView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build LayoutParams for the root, so the root's
        // layout_ attributes in the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding the id just searched: if fab_add_lesson
        // is found but schedule_view is not, id stays R.id.schedule_view and the message names it.
        missingId: {
            id = R.id.fab_add_lesson;
            FloatingActionButton fabAddLesson = ViewBindings.findChildViewById(rootView, id);
            if (fabAddLesson == null) {
                break missingId;
            }

            id = R.id.schedule_view;
            WeekView scheduleView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleView == null) {
                break missingId;
            }

            // rootView must be a CoordinatorLayout; any other root fails this cast.
            return new FragmentScheduleBinding((CoordinatorLayout) rootView, fabAddLesson,
                    scheduleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
