/*
 * Shows a home card with a text field for naming a new subject. bind stores the view binding of
 * the card being shown and sets the save button's handler. On save, a long enough name becomes a
 * RoomSubject with a random Material color, which is handed to the listener. A name that is too
 * short instead puts an error on the field. The handler reads the field through the binding stored
 * by the latest bind.
 */
package com.fenreno.timetable.app.ui.home.models;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyModel;
import com.fenreno.color.material.MaterialColor;
import com.fenreno.color.random.RandomColor;
import com.fenreno.database.room.RoomSubject;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.CardSubjectBinding;

public class HomeNewSubjectEpoxyModel extends EpoxyModel<CardView> {

    private OnSubjectCreatedListener listener;
    private CardSubjectBinding binding;

    public HomeNewSubjectEpoxyModel(OnSubjectCreatedListener listener) {
        super();
        // Epoxy tells models apart by id, and every instance of this card gets the same id 1.
        id(1);
        this.listener = listener;
    }

    @Override
    public void bind(@NonNull CardView cardView) {
        super.bind(cardView);
        binding = CardSubjectBinding.bind(cardView);

        binding.subjectSave.setOnClickListener(v -> onSaveSubjectClick());
    }

    private void onSaveSubjectClick() {
        String name = binding.subjectEdit.getText().toString().trim();

        // After trimming, the name must have at least three characters: "Art" passes, while "PE"
        // or " ab " shows the error.
        if (name.length() > 2) {
            // we have a new subject
            MaterialColor color = new MaterialColor(RandomColor.INSTANCE.randomColor());
            // Besides the name, it passes the current time in milliseconds, the name's first
            // character as a string ("Math" gives "M") and the 500 shade of the random color. The
            // remaining arguments are null or false.
            RoomSubject subject = new RoomSubject(null,
                    null,
                    false,
                    System.currentTimeMillis(),
                    name,
                    null,
                    name.charAt(0) + "",
                    color.get500().toColor(),
                    null,
                    null,
                    null);

            listener.onSubjectReady(this, subject);
        } else {
            Context context = binding.getRoot().getContext();
            binding.subjectEdit.setError(context.getString(R.string.name_must_not_be_empty));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.card_subject;
    }

    public interface OnSubjectCreatedListener {
        void onSubjectReady(HomeNewSubjectEpoxyModel model, RoomSubject subject);
    }
}
