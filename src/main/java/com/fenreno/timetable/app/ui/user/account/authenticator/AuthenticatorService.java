/*
 * Bound Android service that builds a MyAuthenticator in onCreate and hands its binder to each
 * client; onCreate always runs before onBind, so the field is set.
 */
package com.fenreno.timetable.app.ui.user.account.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenreno.timetable.app.profile.MyAuthenticator;

public class AuthenticatorService extends Service {
    private MyAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new MyAuthenticator(this);
    }
}
