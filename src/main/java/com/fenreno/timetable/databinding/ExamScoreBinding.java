/*
 * Wraps the exam_score layout, exposing its expandable grade list and two text views as fields.
 * The inflate overloads build the layout and pass its root to bind, which finds the three views in
 * order and throws, naming the absent id, if any is missing. A returned object therefore always
 * has all three fields set, and getRoot gives back the LinearLayout that bind received.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.exam_score
 */
public final class ExamScoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableListView expandableGradeView;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView mean;

    private ExamScoreBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableListView expandableGradeView, @NonNull TextView info,
            @NonNull TextView mean) {
        this.rootView = rootView;
        this.expandableGradeView = expandableGradeView;
        this.info = info;
        this.mean = mean;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters here; attaching happens separately
        // below, and a true attachToParent with a null parent fails on addView.
        View root = inflater.inflate(R.layout.exam_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamScoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookup order is expandableGradeView, info, mean; if the list view is present but info is
        // absent, the break leaves id equal to R.id.info and the mean lookup never runs.
        missingId: {
            id = R.id.expandableGradeView;
            ExpandableListView expandableGradeView = ViewBindings.findChildViewById(rootView, id);
            if (expandableGradeView == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.mean;
            TextView mean = ViewBindings.findChildViewById(rootView, id);
            if (mean == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout, even if all three
            // children were found.
            return new ExamScoreBinding((LinearLayout) rootView, expandableGradeView, info, mean);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
