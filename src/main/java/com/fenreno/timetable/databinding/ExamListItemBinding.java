/*
 * Holds typed references to the seven views of one exam list row, so callers read fields instead
 * of searching the row by id. Either inflate builds the row from the exam_list_item layout and
 * hands its root to bind, or a caller passes an already inflated row straight to bind. bind looks
 * the views up by id in a fixed order and constructs the object only once all seven are found, so
 * every public field is set for the life of an instance. A row that lacks any of those ids fails
 * with an exception naming the first absent one.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.exam_list_item
 */
public final class ExamListItemBinding implements ViewBinding {
    /**
     * The row's top view, which bind casts to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView examDate;

    @NonNull
    public final TextView examLeftBorder;

    @NonNull
    public final ImageView examNote;

    @NonNull
    public final TextView examSubject;

    @NonNull
    public final TextView examTvGroup;

    @NonNull
    public final TextView examTvType;

    @NonNull
    public final TextView examWeight;

    private ExamListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView examDate,
            @NonNull TextView examLeftBorder, @NonNull ImageView examNote,
            @NonNull TextView examSubject, @NonNull TextView examTvGroup,
            @NonNull TextView examTvType, @NonNull TextView examWeight) {
        this.rootView = rootView;
        this.examDate = examDate;
        this.examLeftBorder = examLeftBorder;
        this.examNote = examNote;
        this.examSubject = examSubject;
        this.examTvGroup = examTvGroup;
        this.examTvType = examTvType;
        this.examWeight = examWeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ExamListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here even when attaching, so the parent only supplies layout parameters
        // during inflation; attaching is done by addView below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.exam_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so at a break id names the view that was not
        // found; if exam_date is found but exam_leftBorder is not, the message reports
        // exam_leftBorder and the last five are never searched.
        missingId: {
            id = R.id.exam_date;
            TextView examDate = ViewBindings.findChildViewById(rootView, id);
            if (examDate == null) {
                break missingId;
            }

            id = R.id.exam_leftBorder;
            TextView examLeftBorder = ViewBindings.findChildViewById(rootView, id);
            if (examLeftBorder == null) {
                break missingId;
            }

            id = R.id.exam_note;
            ImageView examNote = ViewBindings.findChildViewById(rootView, id);
            if (examNote == null) {
                break missingId;
            }

            id = R.id.exam_subject;
            TextView examSubject = ViewBindings.findChildViewById(rootView, id);
            if (examSubject == null) {
                break missingId;
            }

            id = R.id.exam_tv_group;
            TextView examTvGroup = ViewBindings.findChildViewById(rootView, id);
            if (examTvGroup == null) {
                break missingId;
            }

            id = R.id.exam_tv_type;
            TextView examTvType = ViewBindings.findChildViewById(rootView, id);
            if (examTvType == null) {
                break missingId;
            }

            id = R.id.exam_weight;
            TextView examWeight = ViewBindings.findChildViewById(rootView, id);
            if (examWeight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // when all seven children were found.
            return new ExamListItemBinding((LinearLayout) rootView, examDate, examLeftBorder,
                    examNote, examSubject, examTvGroup, examTvType, examWeight);
        }
        // getResourceName turns the numeric id into its full resource name, so the message is
        // readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
