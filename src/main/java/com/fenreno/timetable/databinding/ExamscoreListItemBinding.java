/*
 * Gives typed access to the three text views of an examscore_list_item row, whose root is a
 * LinearLayout. inflate builds the row and passes it to bind; bind can also be called directly on
 * any view already inflated from this layout. bind requires exam_add, exam_grade and
 * exam_tv_group, stops at the first one it cannot find and throws with that id's resource name, so
 * a returned object never has an empty field.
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
 * Binding class for the layout file R.layout.examscore_list_item
 */
public final class ExamscoreListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView examAdd;

    @NonNull
    public final TextView examGrade;

    @NonNull
    public final TextView examTvGroup;

    private ExamscoreListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView examAdd,
            @NonNull TextView examGrade, @NonNull TextView examTvGroup) {
        this.rootView = rootView;
        this.examAdd = examAdd;
        this.examGrade = examGrade;
        this.examTvGroup = examTvGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamscoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamscoreListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters during inflation; the row joins it
        // through addView below, which fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.examscore_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamscoreListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run exam_add, exam_grade, exam_tv_group; if exam_add is found and exam_grade is
        // not, the break carries R.id.exam_grade, the message names it, and exam_tv_group is never
        // searched.
        missingId: {
            id = R.id.exam_add;
            TextView examAdd = ViewBindings.findChildViewById(rootView, id);
            if (examAdd == null) {
                break missingId;
            }

            id = R.id.exam_grade;
            TextView examGrade = ViewBindings.findChildViewById(rootView, id);
            if (examGrade == null) {
                break missingId;
            }

            id = R.id.exam_tv_group;
            TextView examTvGroup = ViewBindings.findChildViewById(rootView, id);
            if (examTvGroup == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new ExamscoreListItemBinding((LinearLayout) rootView, examAdd, examGrade,
                    examTvGroup);
        }
        // Resolves the id captured at the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
