/*
 * Screen that drives sign-in, sign-out and disconnect through an api client built once in onCreate
 * from sign-in options carrying the server client id. On each start it asks the client for an
 * existing result: if one is ready it is handled at once, otherwise a progress dialog shows while
 * SignInCallback waits. Pressing sign-in launches an intent whose reply returns through
 * onActivityResult, matched by RC_SIGN_IN. Every result ends in handleSignInResult, which swaps
 * the visible buttons and, on success, starts FetchTokenTask with the account value also shown in
 * the status text.
 */
package com.fenreno.timetable.app.ui.user.account.google;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.e_2;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.base.activities.BaseActivity;

public class GoogleSignInActivity extends BaseActivity implements
        com.google.android.gms.common.api.d_2.c_2,
        View.OnClickListener {

    private static final String TAG = "SignInActivity";
    /**
     * Request code tying the intent started in signIn to its reply in onActivityResult; replies
     * with any other code are only passed to super.
     */
    private static final int RC_SIGN_IN = 9001;

    private com.google.android.gms.common.api.d_2 apiClient;
    /**
     * Created lazily by showProgressDialog and reused afterwards; null until the first wait is
     * shown.
     */
    private ProgressDialog progressDialog;
    /**
     * Looked up in onCreate; handleSignInResult and updateUi write to it, so they rely on onCreate
     * having run first.
     */
    private TextView statusText;

    /**
     * Hides the progressdialog, if shown.
     */
    final void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity;
        // it stays null if no wait was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void disconnect() {
        com.google.android.gms.auth.api.a_2.j.b(apiClient).a(new DisconnectCallback(this));
    }

    private void showProgressDialog() {
        // The same dialog object is reused across calls, so its message and indeterminate mode are
        // set only once.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
        }

        progressDialog.show();
    }

    private void signIn() {
        Intent signInIntent = com.google.android.gms.auth.api.a_2.j.a(apiClient);
        // The reply comes back through onActivityResult, which recognises it by RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        com.google.android.gms.auth.api.a_2.j.d(apiClient).a(new SignOutCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            com.google.android.gms.auth.api.signin.b_2 result = com.google.android.gms.auth.api.a_2.j.a(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onClick(View v) {
        // Views with any other id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.google_sign_in_button:
                signIn();
                break;
            case R.id.sign_out_button:
                signOut();
                break;
            case R.id.disconnect_button:
                disconnect();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_signin);
        statusText = (TextView) findViewById(R.id.status);

        // All three buttons share this activity as listener; onClick tells them apart by view id.
        findViewById(R.id.google_sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);
        findViewById(R.id.disconnect_button).setOnClickListener(this);

        // Configure the sign-in options, based on the default sign-in options
        // and the server client id.
        GoogleSignInOptions.a_2 gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
        gso.b();
        gso.a(getString(R.string.server_client_id_google_spdx));
        GoogleSignInOptions signInOptions = gso.a();

        // Build the api client with access to the sign-in api and the
        // options specified by gso.
        com.google.android.gms.common.api.d_2.a_2 clientBuilder = new com.google.android.gms.common.api.d_2.a_2(this);
        clientBuilder.a(this, this);
        clientBuilder.a(com.google.android.gms.auth.api.a_2.g, signInOptions);
        apiClient = clientBuilder.a();

        // Set the dimensions of the sign-in button.
        SignInButton signInButton = (SignInButton) findViewById(R.id.google_sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        // The button's scopes come from the same options object the client was built with.
        signInButton.setScopes(signInOptions.i());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen checks the sign-in state again.
        e_2<com.google.android.gms.auth.api.signin.b_2> opr = com.google.android.gms.auth.api.a_2.j.c(apiClient);
        if (opr.b()) {
            // A cached sign-in result is available instantly.
            Log.d(TAG, "Got cached sign-in");
            com.google.android.gms.auth.api.signin.b_2 result = opr.a();
            handleSignInResult(result);
        } else {
            // Otherwise wait for the silent sign-in to finish.
            showProgressDialog();
            opr.a(new SignInCallback(this));
        }
    }

    private void handleSignInResult(com.google.android.gms.auth.api.signin.b_2 result) {
        Log.d(TAG, "handleSignInResult:" + result.c());
        if (result.c()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.a();
            // The same account value shown here is passed to FetchTokenTask below.
            statusText.setText(getString(R.string.signed_in_fmt, acct.l()));
            updateUi(true);

            // A new task starts on each successful result, including a cached result handled again
            // on a later start.
            new FetchTokenTask(this, acct.l()).execute();
        } else {
            // Signed out, show unauthenticated UI.
            updateUi(false);
        }
    }

    @Override
    public void a(com.google.android.gms.common.c_2 result) {
        Log.d(TAG, "onConnectionFailed:" + result);
    }

    private void updateUi(boolean signedIn) {
        // Only the signed-out branch resets the status text, because the signed-in branch of
        // handleSignInResult fills it before calling this.
        if (signedIn) {
            findViewById(R.id.google_sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {
            statusText.setText(R.string.signed_out);

            findViewById(R.id.google_sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
        }
    }


}
