/*
 * Base model for dialog-like cards. A title and a message string resource are fixed at
 * construction, and there are up to two optional buttons. Subclasses register each button's label
 * and callback through addPrimaryButton and addSecondaryButton. They need to do this before the
 * card is bound, because bind only reads the stored fields. On bind, a button whose listener is
 * set is shown with its label, and one without a listener is hidden.
 */
package com.fenreno.timetable.app.ui.home.models.super_models;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyModel;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.CardDialogBinding;

/**
 * Dialog-like card.
 * Common model for some home activity cards like
 * {@link com.fenreno.timetable.app.ui.home.models.rating.HomeRateInAppStoreModel}
 */
public class DialogEpoxyModel extends EpoxyModel<CardView> {

    private final int title;
    private final int text;

    private int primaryButton;
    private int secondaryButton;
    private CardClick primaryListener;
    private CardClick secondaryListener;
    private CardDialogBinding binding;

    public DialogEpoxyModel(int title, int text) {
        // The model id is the sum of the two resource ids, so cards built from the same title and
        // message share an id.
        super(title + text);
        this.title = title;
        this.text = text;
    }

    @Override
    public void bind(CardView view) {
        super.bind(view);

        binding = CardDialogBinding.bind(view);

        binding.title.setText(title);
        binding.text.setText(text);

        // Both branches set visibility explicitly, so the button's state does not depend on what
        // an earlier bind left on the view.
        if (primaryListener != null) {
            binding.button1.setVisibility(View.VISIBLE);
            binding.button1.setText(primaryButton);
            // The lambda reads the field when clicked, so it calls the listener stored at that
            // moment.
            binding.button1.setOnClickListener(v -> primaryListener.onClick());
        } else {
            binding.button1.setVisibility(View.GONE);
        }


        if (secondaryListener != null) {
            binding.button2.setVisibility(View.VISIBLE);
            binding.button2.setText(secondaryButton);
            binding.button2.setOnClickListener(v -> secondaryListener.onClick());
        } else {
            binding.button2.setVisibility(View.GONE);
        }


    }

    /**
     * The text is a string resource id. A second call replaces the first label and callback.
     */
    protected void addPrimaryButton(int text, CardClick listener) {
        this.primaryButton = text;
        this.primaryListener = listener;
    }

    protected void addSecondaryButton(int text, CardClick listener) {
        this.secondaryButton = text;
        this.secondaryListener = listener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.card_dialog;
    }

    /**
     * A button callback with no arguments, run when its card button is clicked.
     */
    public interface CardClick {
        void onClick();
    }
}
