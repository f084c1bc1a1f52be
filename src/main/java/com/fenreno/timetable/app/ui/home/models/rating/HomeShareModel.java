package com.fenreno.timetable.app.ui.home.models.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.timetable.R;
import com.fenreno.timetable.app.ui.home.DismissListener;
import com.fenreno.timetable.app.ui.home.models.super_models.DialogEpoxyModel;
import com.fenreno.timetable.misc.IntentHelper;
import com.fenreno.timetable.misc.analytics.Reporter;

/**
 * HomeModel card to ask for a sharing the app.
 */
public class HomeShareModel extends DialogEpoxyModel {


    /**
     *
     * @param context parent context
     * @param reporter to report events
     * @param listener to dismiss card {@link HomeShareModel}
     * @param prefs to save dismiss date
     */
    public HomeShareModel(Context context, Reporter reporter, DismissListener listener, SharedPreferences prefs) {

        super(R.string.thank_you_, R.string.rating_card_share_message);

        // Unlike cancel, this path stores no dismissal timestamp; it only reports and removes the
        // card.
        addPrimaryButton(R.string.ok_lets_go, () -> {
            IntentHelper.INSTANCE.openAppShare(context);
            reporter.reportRatingCardShareApp(true);
            listener.dismiss(this);
        });

        addSecondaryButton(android.R.string.cancel, () -> {
            // Only the cancel path records share_card_dismissed_timestamp, in epoch milliseconds.
            prefs.edit().putLong("share_card_dismissed_timestamp", System.currentTimeMillis()).apply();
            reporter.reportRatingCardShareApp(false);
            listener.dismiss(this);
        });
    }
}
