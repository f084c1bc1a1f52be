package com.fenreno.timetable.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.base.activities.BaseActivity;
import com.fenreno.timetable.core.billing.plus.FeatureGate;
import com.fenreno.timetable.market.PlayStoreLinker;
import com.fenreno.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Activity informing that this is a plus feature.
 */
public class PlusInfoActivity extends BaseActivity {

    @Inject
    FeatureGate plusManager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static void showPlusDialog(Activity activity) {
        showPlusDialog(activity, false);
    }

    /**
     * close is handed to the neutral button's listener. Since the dialog is not cancelable, back
     * or an outside tap cannot dismiss it, and the user must pick one of the two buttons.
     */
    public static void showPlusDialog(final Activity activity, final boolean close) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.message_plus_feature);
        builder.setPositiveButton(R.string.tell_me_more, new TellMeMoreClickListener(activity));
        builder.setNeutralButton(R.string.close, new CloseDialogListener(close, activity));
        builder.setCancelable(false);
        builder.show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PlusInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * If no app can handle the store link, ActivityNotFoundException is caught and a toast is
     * shown instead of crashing.
     */
    @OnClick(R.id.buttonGotoPlus)
    public void goToPlusApp() {
        try {
            PlayStoreLinker.Companion.openPlusApp(this);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getApplicationContext(), getString(R.string.message_no_app_store));
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so plusManager is already set when the plus check
        // below reads it.
        StundenplanApplication.getComponent().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plus_info);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.d(true);
            ab.c(R.string.timetable_deluxe_plus);
        }

        // Reaching this screen while already plus is logged as a non-fatal exception, and the
        // activity closes at once.
        if (plusManager.isPlus()) {
            Crashlytics.logException(new IllegalStateException("Plus info requested although this is already plus!"));
            finish();
        }
    }

}
