/*
 * Lets the user locate a backup file and restore it. onCreate injects dependencies, binds the
 * views and hides the import button and the details panel. The check button runs
 * checkForExistingBackup, which first asks for storage read permission; onRequestPermissionsResult
 * calls it again once that is granted. Found files reach showBackupFound, either directly or
 * through a picker dialog, and that arms the import button. The button runs importBackup, which
 * restores only for premium users and then shows the item counts or a message for the kind of
 * failure.
 */
package com.fenreno.timetable.app.backup;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.core.premium.access.FeatureGate;
import com.fenreno.timetable.app.backup.error.AppVersionOutdatedError;
import com.fenreno.timetable.app.backup.error.OldBackupError;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.base.activities.BaseActivity;
import com.fenreno.timetable.app.ui.PlusInfoActivity;
import com.fenreno.timetable.app.ui.storage.BackupLocation;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import logging.util.Logger;

public class ImportActivity extends BaseActivity {

    @BindView(R.id.text1)
    TextView status;
    @BindView(R.id.import_result)
    TextView result;
    @BindView(R.id.details)
    LinearLayout details;
    @BindView(R.id.button_check)
    Button checkButton;
    @BindView(R.id.button_import)
    Button importButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Injected by the app component in onCreate; null until then.
     */
    @Inject
    BackupImporter importer;
    @Inject
    BackupLocation backupLocation;
    @Inject
    FeatureGate featureGate;

    /**
     * Each call replaces the import button's listener, so the file shown last is the one that gets
     * imported.
     */
    private void showBackupFound(final File file) {

        status.setText(getString(R.string.backup_file_found_x, file.toString()));
        status.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));
        importButton.setVisibility(View.VISIBLE);
        importButton.setOnClickListener(view -> importBackup(file));
    }

    protected void showImportRefused() {
        status.setText(R.string.import_refused);
        PlusInfoActivity.start((Activity) ImportActivity.this);
    }

    /**
     * The import button is hidden before anything else, so a second tap cannot start another
     * restore of the same file.
     */
    public void importBackup(File file) {
        BackupContents backup;
        importButton.setVisibility(View.GONE);
        // Without premium no restore is tried; showImportRefused opens the upgrade screen instead.
        if (featureGate.isPremium()) {
            try {
                backup = importer.restore(file);
                showImportResult(backup);
            } catch (OldBackupError e) {
                Logger.logException(e);
                status.setText("The selected backup is incompatible with this version of Schedule Deluxe");
            } catch (AppVersionOutdatedError e ) {
                Logger.logException(e);
                status.setText("The selected backup is from a newer app version. Please update first.");
            } catch (JsonSyntaxException e) {
                Logger.logFailure(e, "Backup restore failed");
                status.setText(R.string.import_failed_sorry);
            } catch (Throwable e) {
                Logger.logFailure(e, "Backup restore failed");
                status.setText(R.string.import_failed_sorry);
            }
        } else {
            showImportRefused();

        }
    }


    @OnClick(R.id.button_check)
    public void checkForExistingBackup() {

        // in SDK>=16 we need to ask for permissions
        boolean write = Build.VERSION.SDK_INT >= 16;
        if (write && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE"};
            // Request code 5 must match the check in onRequestPermissionsResult, or the grant
            // would never restart the search.
            ActivityCompat.requestPermissions(this, perms, 5);
        } else {
            boolean premium = featureGate.isPremium();
            // Which files come back depends on BackupFinder, given the premium flag and the
            // configured backup location.
            final List<File> files = BackupFinder.findBackups(premium, backupLocation);
            // The button is hidden once a search has run, whatever it found.
            checkButton.setVisibility(View.GONE);
            if (files.size() > 0) {
                // A single match is shown at once, with no dialog.
                if (files.size() == 1) {
                    showBackupFound(files.get(0));
                } else {
                    // choose from dialog
                    String[] names = new String[files.size()];
                    DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);

                    for (int i = 0; i < files.size(); i++) {
                        File f = files.get(i);
                        String name = f.getName();
                        // Only text from the last '-' onward is dropped, and only when that dash
                        // is not the first character. For example, "my-plan-x.json" becomes
                        // "my-plan", and "-x" stays whole.
                        int index = name.lastIndexOf('-');
                        if (index > 0) {
                            name = name.substring(0, index);
                        }
                        // Each entry is two lines: the shortened name, then the file's
                        // last-modified date in the locale's long date format.
                        names[i] = name + "\n" + df.format(new Date(f.lastModified()));
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.b(getString(R.string.restore_select_backup_message));
                    // which is an index into names, which was filled in the same order as files.
                    builder.setItems(names, (di, which) -> showBackupFound(files.get(which)));
                    builder.a().show();
                }
            } else {
                status.setText(R.string.sorry_no_backup_found);
                // Resets the colour, since showBackupFound may have set it to the primary colour.
                status.setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // setup.
        StundenplanApplication.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.import_backup);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // Both stay hidden until a backup is found or restored.
        importButton.setVisibility(View.GONE);
        details.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 5) {
            // An empty result array, as when the request is cancelled, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkForExistingBackup();
            } else {
                status.setText(R.string.permission_required_try_again);
                // Enabled again so the user can retry the permission request.
                checkButton.setEnabled(true);
            }
        }
    }

    protected void showImportResult(BackupContents backup) {
        details.setVisibility(View.VISIBLE);
        status.setText(R.string.import_successful);

        // Gives four lines of the form "<label>: count", for example timetables 2, lessons 30,
        // exams 4, tasks 7.
        String sb = getString(R.string.timetables) +
                ": " + backup.getTimetables().size() +
                "\n" + getString(R.string.lessons) +
                ": " + backup.getLessons().size() +
                "\n" + getString(R.string.exams) +
                ": " + backup.getExams().size()
                + "\n" + getString(R.string.tasks)
                + ": " + backup.getTasks().size();
        result.setText(sb);
    }

}
