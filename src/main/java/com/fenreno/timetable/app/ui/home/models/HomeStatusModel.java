/*
 * Shows a home card where the user picks a status. bind wires three buttons on the status layout,
 * and each one sends the listener this model with a fixed StatusEnum value: pupil, student, or
 * NONE for the other button.
 */
package com.fenreno.timetable.app.ui.home.models;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyModel;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.CardStatusBinding;
import com.fenreno.timetable.user.StatusEnum;

public class HomeStatusModel extends EpoxyModel<CardView> {

    private final StatusSelectedListener listener;

    public HomeStatusModel(StatusSelectedListener listener) {
        super();
        // The class name serves as the Epoxy id, so every instance of this card shares one id.
        id(getClass().getName());
        this.listener = listener;
    }

    @Override
    public void bind(@NonNull CardView cardView) {
        super.bind(cardView);
        CardStatusBinding binding = CardStatusBinding.bind(cardView);

        binding.buttonPupil.setOnClickListener(v -> listener.onStatusSelected(this, StatusEnum.PUPIL));
        binding.buttonStudent.setOnClickListener(v -> listener.onStatusSelected(this, StatusEnum.STUDENT));
        binding.buttonOther.setOnClickListener(v -> listener.onStatusSelected(this, StatusEnum.NONE));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.card_status;
    }

    public interface StatusSelectedListener {
        /**
         * The listener gets the card itself along with the chosen status.
         */
        void onStatusSelected(EpoxyModel epoxyModel, StatusEnum status);
    }
}
