/*
 * Exposes the five buttons of the fragment_institution_selection layout, whose root is a
 * ScrollView. inflate builds the layout and passes its root to bind, which finds the buttons by id
 * in a fixed order and builds the object only when all five exist. If one is missing, bind stops
 * at it and throws with its resource name, so later ids in the order are not checked and never
 * appear in the message.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

/**
 * Binding class for the layout file R.layout.fragment_institution_selection
 */
public final class FragmentInstitutionSelectionBinding implements ViewBinding {
    /**
     * The ScrollView bind received; the five buttons are found among its descendants, and getRoot
     * returns this same object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnSelectSchool;

    @NonNull
    public final Button buttonCitySelection;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Button buttonCountry;

    @NonNull
    public final Button buttonState;

    private FragmentInstitutionSelectionBinding(@NonNull ScrollView rootView,
            @NonNull Button btnSelectSchool, @NonNull Button buttonCitySelection,
            @NonNull Button buttonClose, @NonNull Button buttonCountry,
            @NonNull Button buttonState) {
        this.rootView = rootView;
        this.btnSelectSchool = btnSelectSchool;
        this.buttonCitySelection = buttonCitySelection;
        this.buttonClose = buttonClose;
        this.buttonCountry = buttonCountry;
        this.buttonState = buttonState;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstitutionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstitutionSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; attaching is left to
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_institution_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstitutionSelectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order is btn_select_school, button_city_selection, button_close, button_country,
        // button_state; if only button_close is missing, the first two are found, the break
        // carries R.id.button_close and the last two are skipped.
        missingId: {
            id = R.id.btn_select_school;
            Button btnSelectSchool = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectSchool == null) {
                break missingId;
            }

            id = R.id.button_city_selection;
            Button buttonCitySelection = ViewBindings.findChildViewById(rootView, id);
            if (buttonCitySelection == null) {
                break missingId;
            }

            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_country;
            Button buttonCountry = ViewBindings.findChildViewById(rootView, id);
            if (buttonCountry == null) {
                break missingId;
            }

            id = R.id.button_state;
            Button buttonState = ViewBindings.findChildViewById(rootView, id);
            if (buttonState == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView.
            return new FragmentInstitutionSelectionBinding((ScrollView) rootView, btnSelectSchool,
                    buttonCitySelection, buttonClose, buttonCountry, buttonState);
        }
        // Converts the id held at the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
