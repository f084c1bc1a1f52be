/*
 * Binds the holiday list row layout to typed fields: inflate() builds R.layout.holiday_list_item
 * and passes the root to bind(), which finds the duration, month, text1 and text2 TextViews by id.
 * It returns a binding over the LinearLayout root when all four exist, and throws naming the first
 * absent id otherwise.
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
 * Binding class for the layout file R.layout.holiday_list_item
 */
public final class HolidayListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView month;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    private HolidayListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView duration, @NonNull TextView month, @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.duration = duration;
        this.month = month;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidayListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolidayListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; a true attachToParent adds the row at once
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.holiday_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolidayListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            // If duration was found but month is missing, the break leaves id = R.id.month, so the
            // exception names month and text1 and text2 are never searched.
            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // All four views exist at this point; only the cast can still fail, if the root is not
            // a LinearLayout.
            return new HolidayListItemBinding((LinearLayout) rootView, duration, month, text1, text2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built from the resource name of the id left by the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
