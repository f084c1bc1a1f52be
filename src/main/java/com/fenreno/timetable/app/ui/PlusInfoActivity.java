/*
 * Tells the user that a feature belongs to the plus version. The static showPlusDialog builds a
 * dialog whose positive and neutral buttons are handled by TellMeMoreClickListener and
 * CloseDialogListener. The static start opens this activity. In the activity, the button tries to
 * open the plus app in an app store. onCreate logs a non-fatal report and finishes at once if
 * AppService already reports the plus version.
 */
package com.fenreno.timetable.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.base.activities.BaseActivity;
import com.fenreno.timetable.app.base.dagger.ApplicationComponent;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.misc.IntentHelper;
import com.fenreno.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Activity informing that this is a plus feature.
 */
public class PlusInfoActivity extends BaseActivity {

    /**
     * Read only in onCreate, to decide whether the screen should close itself.
     */
    @Inject
    AppService plusManager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Passes false for close; what that flag changes is decided by CloseDialogListener.
     */
    public static void showPlusDialog(Activity activity) {
        showPlusDialog(activity, false);
    }

    public static void showPlusDialog(final Activity activity, final boolean close) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.message_plus_feature);
        builder.setPositiveButton(R.string.tell_me_more, new TellMeMoreClickListener(activity));
        builder.setNeutralButton(R.string.close, new CloseDialogListener(close, activity));
        // Back presses and touches outside cannot dismiss the dialog, so the user has to pick one
        // of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PlusInfoActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.buttonGotoPlus)
    public void goToPlusApp() {
        // If no activity can handle the store link, ActivityNotFoundException is caught and a
        // toast is shown instead of crashing.
        try {
            IntentHelper.INSTANCE.openPlusAppInAppStore(this);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getApplicationContext(), getString(R.string.message_no_app_store));
        }
    }

    @NonNull
    @Override
    public String getTag() {
        return "PlusInfoActivity";
    }

    @Override
    public void inject(@NonNull ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // super.onCreate injects (inject below) first, so plusManager is already set when the plus
        // check below reads it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plus_info);

        // Has to follow setContentView, because binding looks up mToolbar and the plus button in
        // the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.timetable_deluxe_plus);
        }

        // finish does not stop the code after it, which is why this check comes last, once the
        // layout and toolbar are set up.
        if (plusManager.isPlusVersion()) {
            Crashlytics.logException(new IllegalStateException("Plus info requested although this is already plus!"));
            finish();
        }
    }

}
