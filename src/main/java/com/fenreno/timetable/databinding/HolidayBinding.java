/*
 * Binds the holiday card layout to typed fields: inflate() builds R.layout.holiday and passes the
 * root to bind(), which looks up two ImageViews and two TextViews by id. A binding is returned
 * only when all four are found, with the CardView root kept for getRoot(). Otherwise bind() throws
 * with the first missing id's name.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.holiday
 */
public final class HolidayBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TextView textSecondary;

    private HolidayBinding(@NonNull CardView rootView, @NonNull ImageView close,
            @NonNull ImageView image, @NonNull TextView textPrimary,
            @NonNull TextView textSecondary) {
        this.rootView = rootView;
        this.close = close;
        this.image = image;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolidayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root is built first; addView then attaches it when asked,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.holiday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolidayBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress: if close and image are found but text_primary is
        // missing, the break leaves id = R.id.text_primary and text_secondary is not looked up.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text_primary;
            TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }

            id = R.id.text_secondary;
            TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }

            // Every view here is non-null by now; the root itself must be a CardView for the cast
            // to pass.
            return new HolidayBinding((CardView) rootView, close, image, textPrimary,
                    textSecondary);
        }
        // Resolves the id to its resource name only on this failure path, for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
