/*
 * Shows a home card with a rating bar, a positive button and a negative button. Each bind makes a
 * fresh view binding, reports that the card was shown and wires both buttons. Both buttons end in
 * dismiss, which records the dismissal time in the shared preferences and then asks the listener
 * to remove the card. The positive button first reports the chosen rating and stores it under
 * "rating_card_rating", and it also sets the permanent-hide flag.
 */
package com.fenreno.timetable.app.ui.home.models.rating;

import android.content.SharedPreferences;

import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyModel;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.ui.home.DismissListener;
import com.fenreno.timetable.databinding.CardRatingBinding;
import com.fenreno.timetable.misc.analytics.Reporter;

import java.util.Calendar;

/**
 * Card to ask for a app rating.
 */
public class HomeRatingModel extends EpoxyModel<CardView> {

    private final DismissListener listener;
    private final Reporter reporter;
    private final SharedPreferences prefs;


    public HomeRatingModel(DismissListener listener, Reporter reporter, SharedPreferences prefs) {
        this.reporter = reporter;
        this.prefs = prefs;
        this.listener = listener;
    }

    /**
     * Stays null until the first bind. The positive click handler reads the rating bar through it
     * when the click happens.
     */
    private CardRatingBinding binding;

    @Override
    public void bind(CardView view) {
        super.bind(view);

        binding = CardRatingBinding.bind(view);
        // This runs on every bind call, so a card that is bound again is reported as shown again.
        reporter.reportRatingCardShown();

        binding.buttonNegative.setOnClickListener(v -> {

            reporter.reportRatingCardRatingDismissed();

            dismiss(false);
        });

        binding.buttonPositive.setOnClickListener(v -> {
            // The value is read at click time, so it is whatever the user last set on the bar.
            final float rating = binding.ratingbar.getRating();
            reporter.reportRatingCardRatingGiven(rating);
            prefs.edit().putFloat("rating_card_rating", rating).apply();
            dismiss(true);
        });

    }

    /**
     * @param ratingGivenOnCard whether a rating was given on the card; if so, the card is hidden permanently.
     */
    private void dismiss(boolean ratingGivenOnCard) {
        // The timestamp is written on both paths. The hide-forever flag is added only when a
        // rating was given, so cancelling leaves the card eligible to come back.
        prefs.edit().putLong("rating_card_dismissed_date", Calendar.getInstance().getTimeInMillis()).apply();
        if (ratingGivenOnCard) {
            prefs.edit().putBoolean("rating_card_hide_forever", true).apply();
        }
        listener.dismiss(this);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.card_rating;
    }
}
