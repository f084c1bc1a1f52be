/*
 * Shows the backup preferences and asks for both external storage permissions when either is
 * missing. A manual backup opens a filename dialog, and restore goes either to ImportActivity or
 * to the Plus info screen. Typed filenames pass through filenameFilter. exportBackup then builds
 * the backup stream from BackupFinder.createBackup and subscribes a BackupExportObserver that
 * receives this fragment. The disposables container is checked before the dialog opens and is
 * acted on in onStop.
 */
package com.fenreno.timetable.app.ui.settings.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenreno.database.room.AppDatabase;
import com.fenreno.database.room.BackupDao;
import com.fenreno.database.room.ScheduleDao;
import com.fenreno.database.room.SettingsDao;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.core.billing.plus.FeatureGate;
import com.fenreno.timetable.app.backup.BackupFinder;
import com.fenreno.timetable.app.backup.BackupWriter;
import com.fenreno.timetable.app.backup.ImportActivity;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.ui.PlusInfoActivity;
import com.fenreno.timetable.app.ui.storage.BackupLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BackupPreferenceFragment extends PreferenceFragment {
    /**
     * These fields are filled by the injection in onCreate, which runs before super.onCreate and
     * before any click listener is set.
     */
    FeatureGate plusManager;
    BackupLocation backupStorage;
    BackupDao backupDao;
    ScheduleDao scheduleDao;
    AppDatabase database;
    SettingsDao settingsDao;
    BackupWriter backupWriter;

    /**
     * Keeps letters, digits and underscores, turns '.', '-', ',' and spaces into '_', and drops
     * every other character; for example, typing "my backup.v2!" yields "my_backup_v2".
     */
    private InputFilter filenameFilter = (source, start, end, dest, dstart, dend) -> {
        // only allow letters, digits and underscores
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            // Editable input is rewritten in place from the end toward start, so deleting or
            // replacing a character never shifts positions not yet visited.
            for (int i = end - 1; i >= start; i--) {
                char currentChar = source.charAt(i);
                if (!Character.isLetterOrDigit(currentChar) && currentChar != '_') {
                    if (currentChar == '.' || currentChar == '-' || currentChar == ',' || currentChar == ' ') {
                        sourceAsSpannableBuilder.delete(i, i + 1);
                        sourceAsSpannableBuilder.insert(i, "_");
                    } else {
                        sourceAsSpannableBuilder.delete(i, i + 1);
                    }
                }
            }
            // Returning the modified source makes the EditText use the edited text in place of
            // what was typed.
            return source;
        } else {
            // Other inputs are copied into a new string, which the filter returns as the
            // replacement.
            StringBuilder filteredStringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (Character.isLetterOrDigit(currentChar) || currentChar == '_') {
                    filteredStringBuilder.append(currentChar);
                } else if (currentChar == '.' || currentChar == '-' || currentChar == ',' || currentChar == ' ') {
                    filteredStringBuilder.append("_");
                }
            }
            return filteredStringBuilder.toString();
        }
    };
    final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StundenplanApplication.getComponent().inject(this);
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences_backup);


        setHasOptionsMenu(true);

        // ask for permission uses
        if (!BackupPreferenceFragment.hasStoragePermission(getActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The request goes through the hosting activity, whose onRequestPermissionsResult
                // receives it with request code 112; SettingsActivity handles that code by
                // finishing on any denial.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
            }
        }


        Preference preference;
        // manual backup
        preference = findPreference(getString(R.string.preference_key_backup));
        preference.setOnPreferenceClickListener(preference1 -> {

            // The filename dialog is shown only when disposables.b() returns 0; otherwise the
            // click is consumed and nothing happens.
            if (disposables.b() == 0)
                showBackupDialog();

            return true;
        });

        // restore
        preference = findPreference(getString(R.string.preference_key_restore));
        preference.setOnPreferenceClickListener(preference1 -> {

            boolean hasPlus = plusManager.hasPlus();

            // With Plus the import screen always opens; without it, findBackups is called with
            // false, and the import screen opens only if at least one backup is found.
            if (hasPlus || BackupFinder.findBackups(hasPlus, backupStorage).size() > 0) {
                startActivity(new Intent(getActivity(), ImportActivity.class));
                // The hosting activity is closed after the import screen is launched.
                getActivity().finish();
            } else {
                PlusInfoActivity.start(getActivity());
            }


            return true;
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        disposables.a();
        super.onStop();
    }

    private void showBackupDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(R.string.backup_message_enter_filename);
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.setHint(R.string.backup_example_filename);
        // The filter applies to every edit, including pasted text, so the name passed to
        // exportBackup holds only letters, digits and underscores.
        input.setFilters(new InputFilter[]{filenameFilter});
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        alert.setView(input);

        alert.setPositiveButton(R.string.create, (dialog, whichButton) -> {
            // An empty string is passed on unchanged if the user confirms without typing.
            String fileName = input.getText().toString();
            exportBackup(fileName);
        });
        alert.setNeutralButton(R.string.cancel, null);
        alert.show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean hasStoragePermission(Activity context) {
        // Both read and write storage permissions must be granted; either one missing triggers the
        // request in onCreate.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void exportBackup(String filename) {
        BackupFinder.createBackup(filename, backupWriter)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(new BackupExportObserver(this));
    }

}
