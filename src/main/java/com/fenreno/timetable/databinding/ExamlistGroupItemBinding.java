/*
 * Binds the examlist_group_item layout, a LinearLayout row holding grade and group text views.
 * inflate creates the row, optionally adds it to a parent, and passes the root to bind, which
 * requires both views and reports the first one it cannot find by its resource name.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.examlist_group_item
 */
public final class ExamlistGroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView grade;

    @NonNull
    public final TextView group;

    private ExamlistGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView grade,
            @NonNull TextView group) {
        this.rootView = rootView;
        this.grade = grade;
        this.group = group;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and false, so the row is detached and has
     * no parent-derived layout parameters.
     */
    @NonNull
    public static ExamlistGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamlistGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.examlist_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamlistGroupItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // grade is looked up before group, so when both are missing only grade is named in the
        // exception.
        missingId: {
            id = R.id.grade;
            TextView grade = ViewBindings.findChildViewById(rootView, id);
            if (grade == null) {
                break missingId;
            }

            id = R.id.group;
            TextView group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ExamlistGroupItemBinding((LinearLayout) rootView, grade, group);
        }
        // The full resource name of the missing id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
