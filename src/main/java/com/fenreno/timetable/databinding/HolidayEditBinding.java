/*
 * Binds the holiday editing layout to typed fields: inflate() builds R.layout.holiday_edit and
 * passes the root to bind(). bind() fetches the duration text, the end and start buttons and the
 * name input by id. With all four present it returns a binding over the LinearLayout root.
 * Otherwise it throws naming the first missing id, checked in the order the fields are declared.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.holiday_edit
 */
public final class HolidayEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView holidayDuration;

    @NonNull
    public final MaterialButton holidayEndButton;

    @NonNull
    public final TextInputEditText holidayName;

    @NonNull
    public final MaterialButton holidayStartButton;

    private HolidayEditBinding(@NonNull LinearLayout rootView, @NonNull TextView holidayDuration, @NonNull MaterialButton holidayEndButton, @NonNull TextInputEditText holidayName, @NonNull MaterialButton holidayStartButton) {
        this.rootView = rootView;
        this.holidayDuration = holidayDuration;
        this.holidayEndButton = holidayEndButton;
        this.holidayName = holidayName;
        this.holidayStartButton = holidayStartButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidayEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolidayEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured here by addView rather than by the inflater, so a true value
        // with a null parent fails at that call.
        View root = inflater.inflate(R.layout.holiday_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolidayEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked first, so a layout missing both holiday_duration and the buttons reports
            // holiday_duration.
            id = R.id.holiday_duration;
            TextView holidayDuration = ViewBindings.findChildViewById(rootView, id);
            if (holidayDuration == null) {
                break missingId;
            }

            id = R.id.holiday_end_button;
            MaterialButton holidayEndButton = ViewBindings.findChildViewById(rootView, id);
            if (holidayEndButton == null) {
                break missingId;
            }

            // This id is spelled holidayName, unlike its snake_case neighbours; the layout must
            // use the same spelling or bind() throws naming it.
            id = R.id.holidayName;
            TextInputEditText holidayName = ViewBindings.findChildViewById(rootView, id);
            if (holidayName == null) {
                break missingId;
            }

            id = R.id.holiday_start_button;
            MaterialButton holidayStartButton = ViewBindings.findChildViewById(rootView, id);
            if (holidayStartButton == null) {
                break missingId;
            }

            // The root passed in must be the LinearLayout at the top of holiday_edit for this cast
            // to succeed.
            return new HolidayEditBinding((LinearLayout) rootView, holidayDuration, holidayEndButton, holidayName, holidayStartButton);
        }
        // Only reached after a break; getResourceName gives the full package:id/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
