/*
 * Hosts the app's settings as a header list loaded from pref_headers, shown in two panes only on
 * extra-large screens. Clicking the schedule header opens the schedule settings as a separate
 * activity. Users without Plus who click the widget or backup header are sent to PlusInfoActivity
 * instead. Other clicks let PreferenceActivity show the chosen fragment, which must pass
 * isValidFragment. The most recently attached fragment is tracked so activity results with request
 * code 327 reach it. A denied permission result for request code 112, the code the backup fragment
 * uses, closes the activity.
 */
package com.fenreno.timetable.app.ui.settings.activities;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.g_2;

import com.fenreno.stundenplan.R;
import com.fenreno.timetable.core.billing.plus.FeatureGate;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.ui.PlusInfoActivity;
import com.fenreno.timetable.app.ui.settings.fragments.AboutPreferenceFragment;
import com.fenreno.timetable.app.ui.settings.fragments.AutoMutingPreference;
import com.fenreno.timetable.app.ui.settings.fragments.BackupPreferenceFragment;
import com.fenreno.timetable.app.ui.settings.fragments.GeneralPreferencesFragment;
import com.fenreno.timetable.app.ui.settings.fragments.NotificationPreferenceFragment;
import com.fenreno.timetable.app.ui.settings.fragments.ScheduleSettingsFragment;
import com.fenreno.timetable.app.ui.settings.fragments.ThemePreferenceFragment;
import com.fenreno.timetable.app.ui.settings.fragments.WidgetPreferencesFragment;

import java.util.List;

public class SettingsActivity extends AppCompatPreferenceActivity {

    /**
     * One listener instance is shared by every preference passed to bindPreferenceSummaryToValue.
     */
    private static Preference.OnPreferenceChangeListener bindSummaryListener = new SummaryChangeListener();
    /**
     * Set by the injection in onCreate and read on header clicks.
     */
    FeatureGate plusManager;
    private Fragment currentFragment;

    /**
     * Helper method to determine if the device has an extra-large screen. For
     * example, 10" tablets are extra-large.
     */
    private static boolean isXLargeScreen(Context context) {
        // Masks out the size bits of screenLayout and compares them with the extra-large constant,
        // so a device reporting SCREENLAYOUT_SIZE_XLARGE qualifies while large or normal screens
        // do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_XLARGE;

    }

    /**
     * Attaches the shared change listener to the preference and triggers it
     * immediately with the preference's current value.
     *
     * @see #bindSummaryListener
     */
    public static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(bindSummaryListener);

        // Trigger the listener immediately with the preference's
        // current value.
        bindSummaryListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    /**
     * Shows the back button in the actionbar
     */
    private void enableHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * PreferenceActivity refuses to show any fragment whose class name is not accepted here, so a
     * new settings fragment must be added to this list.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferencesFragment.class.getName().equals(
                fragmentName)
                || WidgetPreferencesFragment.class.getName().equals(fragmentName)
                || NotificationPreferenceFragment.class.getName().equals(
                fragmentName)
                || BackupPreferenceFragment.class.getName().equals(
                fragmentName)
                || ScheduleSettingsFragment.class.getName().equals(
                fragmentName)
                || AboutPreferenceFragment.class.getName().equals(
                fragmentName)
                || AutoMutingPreference.class.getName().equals(
                fragmentName)
                || com.fenreno.timetable.app.ui.settings.fragments.ThemePreferenceFragment.class.getName().equals(
                fragmentName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 327) {
            // currentFragment is whichever fragment attached last, as recorded in
            // onAttachFragment.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment f) {
        super.onAttachFragment(f);
        // Updated on every attach, replacing the previous fragment reference.
        this.currentFragment = f;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so plusManager is set before any header can be
        // clicked.
        StundenplanApplication.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        enableHomeUp();
    }

    @Override
    public void onHeaderClick(Header header, int position) {
        // The schedule header bypasses fragment display entirely and returns without calling
        // super.
        if (header.id == R.id.settings_header_schedule) {
            startActivity(new Intent(this, ScheduleSettingsActivity.class));
            return;
        } else {

            // For users without Plus, the widget and backup headers open PlusInfoActivity instead
            // of their fragments; with Plus, every header except schedule falls through to super.
            if (!plusManager.hasPlus() && header.id == R.id.settings_header_widgets) {
                PlusInfoActivity.start(this);
                return;
            } else if (!plusManager.hasPlus() && header.id == R.id.settings_header_backup) {
                PlusInfoActivity.start(this);
                return;
            } else if (!plusManager.hasPlus() && header.id == R.id.settings_header_widgets) {
                PlusInfoActivity.start(this);
                return;
            }
        }
        super.onHeaderClick(header, position);
    }

    @Override
    public boolean onIsMultiPane() {
        // Two panes are used only when isXLargeScreen holds.
        return isXLargeScreen(this);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handle the home button press in the action bar
        if (item.getItemId() == android.R.id.home) {
            // For the home item, g_2.c(this) runs when super does not handle it, and the activity
            // finishes when super does; the event is reported as consumed in both cases.
            if (!super.onMenuItemSelected(featureId, item)) {
                g_2.c(this);
            } else {
                finish();
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112: {

                // Every grant result is checked, so a single denied permission among several is
                // enough to log and finish the activity.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        i.a.b_2.a("External storage permission not granted", new Object[0]);
                        finish();
                    }

                }
                break;
            }

        }
    }

}
