/*
 * Preference screen for premium subscriptions. On creation it injects its dependencies, loads the
 * premium preference XML, binds to the in-app billing service in the com.android.vending package,
 * and wires click listeners on the trial and subscription entries. When the connection comes up it
 * starts an item-details query, whose result goes to onDetailsReceived; that method fills in
 * prices and descriptions for the entries still held. Results from the purchase flow and the
 * account picker come back through onActivityResult, told apart by RC_BUY and
 * REQUEST_ANDROID_EMAIL. isPremium reads a boolean flag from shared preferences, and
 * onPurchasesReceived is the method that writes it.
 */
package com.fenreno.timetable.app.ui.settings.fragments;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.common.AccountPicker;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.services.app.AppService;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PremiumPreferencesFragment
        extends PreferenceFragmentCompat {
    /**
     * Request code that subscribe passes with the purchase intent and that onActivityResult
     * matches on.
     */
    public static final int RC_BUY = 327;
    /**
     * Shared-preferences key under which onPurchasesReceived stores the subscription flag and
     * isPremium reads it.
     */
    public static final String KEY_PREMIUM_SUBSCRIPTION_ACTIVE = "qBpfrNZ90hjEY3m875FP";
    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without RESPONSE_CODE also counts as
     * success wherever this is compared.
     */
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Request code for the account picker that the trial entry launches.
     */
    private static final int REQUEST_ANDROID_EMAIL = 130;

    /**
     * Checked by subscribe and onDestroy, and set back to null when the service disconnects.
     */
    private Service mService = null;
    private Preference prefSubscribe3;
    private Preference prefTrial;
    private Preference prefActiveSubs;
    private PreferenceScreen screen;
    private Preference prefSubscribe6;
    private Preference prefSubscribe1;
    private Preference catSubscriptions;

    @Inject
    AppService appService;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Injection must come first, because the trial check further down calls appService.
        StundenplanApplication.component.inject(this);
        addPreferencesFromResource(R.xml.preferences_premium);

        // Binds by action plus package. BIND_AUTO_CREATE starts the service if it is not running,
        // and mServiceConn receives the connect and disconnect callbacks.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        getActivity().bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        screen = (PreferenceScreen) findPreference("premium_preferences");
        catSubscriptions = findPreference(getActivity().getString(R.string.key_preference_cat_subscriptions));
        prefActiveSubs = findPreference("key_active_subscription");


        prefTrial = findPreference(getActivity().getString(R.string.pref_key_subscription_trial));
        // The trial entry stays only in the plus version, only while the trial has not expired and
        // only when no subscription flag is stored. In every other case it is removed from the
        // screen.
        if (!appService.isPlusVersion() || isTrialExpired() || isPremium()) {
            screen.removePreference(prefTrial);
        } else {
            prefTrial.setOnPreferenceClickListener(preference -> {
                // Opens the account chooser limited to the com.google account type, with
                // always-prompt off. The chosen name comes back in onActivityResult under
                // REQUEST_ANDROID_EMAIL.
                Intent i = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
                startActivityForResult(i, REQUEST_ANDROID_EMAIL);
                return true;
            });
        }

        // Each subscription entry may be absent from the XML, hence the null checks. A click
        // passes a SKU to subscribe and logs any billing exception instead of letting it
        // propagate.
        prefSubscribe1 = findPreference(getActivity().getString(R.string.pref_sub_monthly));
        if (prefSubscribe1 != null) {
            prefSubscribe1.setOnPreferenceClickListener(preference -> {
                try {
                    subscribe("deluxe.subscription.premium3");
                } catch (RemoteException | IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                return true;
            });
        }


        prefSubscribe3 = findPreference(getActivity().getString(R.string.pref_sub_quaterly));
        if (prefSubscribe3 != null) {
            prefSubscribe3.setOnPreferenceClickListener(preference -> {
                try {
                    subscribe("deluxe.subscription.premium3");
                } catch (RemoteException | IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                return true;
            });
        }

        prefSubscribe6 = findPreference(getActivity().getString(R.string.pref_sub_half_yearly));
        if (prefSubscribe6 != null) {
            prefSubscribe6.setOnPreferenceClickListener(preference -> {
                try {
                    subscribe("deluxe.subscription.premium6");
                } catch (RemoteException | IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                return true;
            });
        }

    }

    /**
     * Returns false when the flag has never been written.
     */
    public boolean isPremium() {
        return getPreferenceManager().getSharedPreferences().getBoolean(KEY_PREMIUM_SUBSCRIPTION_ACTIVE, false);
    }

    /**
     * Bound in onCreatePreferences. On connect it starts the details query and then the purchase
     * query; on disconnect it sets mService to null, so subscribe and onDestroy treat the service
     * as gone.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Timber.d("Service disconnected");
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Timber.d("Service connected");
            queryItemDetails();
            queryPurchases();

        }
    };

    /**
     * Unbinds only while mService is non-null, the same test subscribe uses for a live connection.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            getActivity().unbindService(mServiceConn);
        }
    }

    /**
     * Handles the two request codes separately. For RC_BUY with RESULT_OK it parses
     * INAPP_PURCHASE_DATA as JSON, logs its productId and queries purchases again; a parse error
     * is logged and otherwise ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Timber.d("requestcode " + requestCode + ", resultCode " + resultCode);

        if (requestCode == RC_BUY) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Timber.d("You have bought the " + sku + ". Excellent choice!");
                    queryPurchases();
                } catch (JSONException e) {
                    Timber.e(e, "Failed to parse purchase data.");
                }
            }
        }
        // On RESULT_OK the chosen account name is only logged. Any other result renames the trial
        // entry and clears its summary.
        if (requestCode == REQUEST_ANDROID_EMAIL) {
            if (resultCode == Activity.RESULT_OK) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Timber.d("Account is " + accountName);

            } else {
                prefTrial.setTitle("Activating trial failed");
                prefTrial.setSummary(null);
            }
        }
    }

    private boolean isTrialExpired() {


        return true;
    }

    private void queryPurchases() {
        Timber.d("querying purchases");
    }

    /**
     * Logs every key in the owned-items bundle and reads the lists stored under
     * INAPP_PURCHASE_ITEM_LIST. When at least one SKU is present, the first one is treated as the
     * active subscription.
     */
    private void onPurchasesReceived(Bundle ownedItems) {
        for (String key : ownedItems.keySet()) {
            Timber.d("PURCHASES: " + key + " = \"" + ownedItems.get(key) + "\"");
        }
        ArrayList<String> skus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

        if (skus != null) {
            for (String sku : skus) {
                Timber.d("item: " + sku);
            }
        }


        // With an active subscription the purchase category is removed and the entry fields are
        // set to null, so onDetailsReceived no longer matches any entry.
        if (skus != null && skus.size() > 0) {
            screen.removePreference(catSubscriptions);
            prefSubscribe1 = null;
            prefSubscribe3 = null;
            prefSubscribe6 = null;

            String str = null;
            String sku = skus.get(0);
            // Starts from the current time. If the first JSON entry parses, purchaseTime replaces
            // it, and then the term of the SKU is added. Example: a purchase in month 11 with
            // premium3 adds 3 months and lands in month 2 of the next year.
            Calendar calendar = Calendar.getInstance();
            try {
                JSONObject jo = new JSONObject(purchaseDataList.get(0));
                long time = jo.getLong("purchaseTime");
                calendar.setTimeInMillis(time);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Any other SKU leaves str null and the calendar unchanged, so the title is cleared
            // and the expiry shown equals the purchase time.
            if (sku.equals("deluxe.subscription.premium3")) {
                str = "Premium 3 months";
                calendar.add(Calendar.MONTH, 3);
            } else if (sku.equals("deluxe.subscription.premium6")) {
                str = "Premium 6 months";
                calendar.add(Calendar.MONTH, 6);
            }
            prefActiveSubs.setTitle(str);
            // Date.toLocaleString formats with the device's default locale.
            String expiry = calendar.getTime().toLocaleString();
            prefActiveSubs.setSummary("Subscription valid until: " + expiry);
            // apply writes to disk asynchronously, but the in-memory value changes at once, so
            // isPremium sees it right away.
            getEditor().putBoolean(KEY_PREMIUM_SUBSCRIPTION_ACTIVE, true).apply();
        } else {
            Timber.i("No subscription.");
            getEditor().putBoolean(KEY_PREMIUM_SUBSCRIPTION_ACTIVE, false).apply();
        }
    }

    /**
     * Each call creates a new editor, so every put here is paired with its own apply.
     */
    private SharedPreferences.Editor getEditor() {
        return getPreferenceManager().getSharedPreferences().edit();
    }

    /**
     * Logs and returns when mService is null. Otherwise it reads BUY_INTENT and RESPONSE_CODE from
     * the bundle and starts the purchase only when the code equals BILLING_RESPONSE_RESULT_OK and
     * a PendingIntent is present. The intent sender is started on the host activity with RC_BUY.
     */
    private void subscribe(String sku) throws RemoteException, IntentSender.SendIntentException {
        if (mService == null) {
            Timber.e("Not connected to google iab api.");
            return;
        }
        Bundle buyIntentBundle = new Bundle();
        for (String key : buyIntentBundle.keySet()) {
            Timber.d("SUBSCRIBE: " + key + " = \"" + buyIntentBundle.get(key) + "\"");
        }
        PendingIntent ps = buyIntentBundle.getParcelable("BUY_INTENT");

        int response = buyIntentBundle.getInt("RESPONSE_CODE");
        if (response == BILLING_RESPONSE_RESULT_OK) {
            if (ps != null) {
                getActivity().startIntentSenderForResult(ps.getIntentSender(), RC_BUY, new Intent(), 0, 0, 0);

            } else {
                Timber.d("SUBSCRIBE: PendingIntent is null!");

            }
        }
    }


    public void onResume() {
        super.onResume();
    }

    /**
     * The home button finishes the whole host activity instead of just leaving this fragment.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an ITEM_ID_LIST bundle holding the three subscription SKUs, then runs an AsyncTask
     * whose background result reaches onDetailsReceived on the main thread. The anonymous task
     * keeps a reference to the fragment until it finishes, and the lint warning about this is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private void queryItemDetails() {
        final ArrayList<String> skuList = new ArrayList<>();
        skuList.add("deluxe.subscription.premium");
        skuList.add("deluxe.subscription.premium3");
        skuList.add("deluxe.subscription.premium6");

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        new AsyncTask<Void, Void, Bundle>() {
            @Override
            protected void onPostExecute(Bundle bundle) {
                super.onPostExecute(bundle);
                onDetailsReceived(bundle);
            }

            @Override
            protected Bundle doInBackground(Void... voids) {
                return null;
            }
        }.execute();

    }

    /**
     * Returns at once for a null bundle. When RESPONSE_CODE is OK, it parses each DETAILS_LIST
     * entry as JSON and maps its productId to the matching subscription entry that is still
     * non-null; that entry is then enabled and gets a new title and summary.
     */
    private void onDetailsReceived(Bundle skuDetails) {
        if (skuDetails == null) {
            return;
        }
        for (String key : skuDetails.keySet()) {
            Timber.d("SKU: " + key + " = \"" + skuDetails.get(key) + "\"");
        }
        int response1 = skuDetails.getInt("RESPONSE_CODE");
        Timber.d("Details received. Code " + response1);
        if (response1 == BILLING_RESPONSE_RESULT_OK) {
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
            Timber.d("List size: " + responseList.size());
            for (String thisResponse : responseList) {
                try {
                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    String price = object.getString("price");
                    String title2 = object.getString("title");
                    // Keeps the text before the first "(": "Premium (App)" becomes "Premium " with
                    // a trailing space. For a title with no "(", indexOf returns -1 and substring
                    // throws StringIndexOutOfBoundsException, which is not a JSONException.
                    title2 = title2.substring(0, title2.indexOf("("));
                    String description = object.getString("description");
                    Timber.d("subscription " + sku + ": " + price);

                    Preference pref = null;
                    if (sku.equals("deluxe.subscription.premium") && prefSubscribe1 != null) {
                        pref = prefSubscribe1;
                    } else if (sku.equals("deluxe.subscription.premium3") && prefSubscribe3 != null) {
                        pref = prefSubscribe3;
                    } else if (sku.equals("deluxe.subscription.premium6") && prefSubscribe6 != null) {
                        pref = prefSubscribe6;

                    }
                    if (pref != null) {
                        pref.setEnabled(true);
                        // The format resource combines the shortened title and the price into the
                        // entry's title.
                        pref.setTitle(getString(R.string.subscription_name_for_price, title2, price));
                        pref.setSummary(description);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
