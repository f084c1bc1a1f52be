/*
 * Builds a dialog-style home card that asks the user to rate the app in the app store, using the
 * title and message resources handed to DialogEpoxyModel. The constructor registers two button
 * callbacks. Both end in reportAndDismiss, so either choice is reported, leaves a dismissal
 * timestamp in preferences and removes the card. The primary button first opens the store listing
 * through the given context.
 */
package com.fenreno.timetable.app.ui.home.models.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.timetable.R;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.ui.home.DismissListener;
import com.fenreno.timetable.app.ui.home.models.super_models.DialogEpoxyModel;
import com.fenreno.timetable.misc.IntentHelper;
import com.fenreno.timetable.misc.analytics.Reporter;

/**
 * HomeModel/Card to ask for a in app store rating.
 */
public class HomeRateInAppStoreModel extends DialogEpoxyModel {
    public HomeRateInAppStoreModel(Context context,
                            Reporter reporter,
                            DismissListener listener,
                            SharedPreferences preferences,
                            AppService appService) {

        super(R.string.thank_you_, R.string.rating_card_appstore_message);

        addPrimaryButton(R.string.ok_lets_go, () -> {
            IntentHelper.INSTANCE.openThisAppInAppStore(context);
            reportAndDismiss(reporter, preferences, listener, true);
        });

        addSecondaryButton(android.R.string.cancel, () -> reportAndDismiss(reporter, preferences, listener, false));

    }

    /**
     * The steps run in order: report whether the user accepted, write the current time under
     * "rate_app_store_dismissed_timestamp" with an asynchronous apply, then tell the listener to
     * remove this card.
     */
    private void reportAndDismiss(Reporter reporter, SharedPreferences preferences, DismissListener listener, boolean accepted) {
        reporter.reportRatingCardRateInAppStore(accepted);
        preferences.edit().putLong("rate_app_store_dismissed_timestamp", System.currentTimeMillis()).apply();
        listener.dismiss(this);
    }
}
