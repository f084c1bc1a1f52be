/*
 * Shows a dialog-style home card titled and described by the auto backup strings, with yes and no
 * buttons. Yes asks the activity for storage read and write permission. No stores false under the
 * auto backup preference key. Either choice then removes the card through the dismiss listener.
 */
package com.fenreno.timetable.app.ui.home.models;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

import com.fenreno.timetable.R;
import com.fenreno.timetable.app.ui.home.DismissListener;
import com.fenreno.timetable.app.ui.home.models.super_models.DialogEpoxyModel;

public class HomeAutoBackupEpoxyModel extends DialogEpoxyModel {

    public HomeAutoBackupEpoxyModel(final Activity activity, final SharedPreferences prefs, final DismissListener listener){
        super(R.string.auto_backup, R.string.autobackup_summary);

        addPrimaryButton(android.R.string.yes, new CardClick() {
            @Override
            public void onClick() {
                // Asks for the storage permissions
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
                // The card is dismissed right after the request is issued. It does not wait for
                // the permission result, which reaches the activity later with request code 0.
                listener.dismiss(HomeAutoBackupEpoxyModel.this);
            }
        });

        addSecondaryButton(android.R.string.no, new CardClick() {
            @Override
            public void onClick() {
                // apply() writes in the background, so the card is dismissed without waiting for
                // the preference to be saved.
                prefs.edit().putBoolean(activity.getString(R.string.preference_key_autobackup), false).apply();
                listener.dismiss(HomeAutoBackupEpoxyModel.this);
            }
        });
    }

}
