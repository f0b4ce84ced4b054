package com.evsatix.patawApp.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evsatix.patawApp.util.SharedPrefs;

/**
 * Keeps the FCM token in SharedPrefs whenever Firebase issues or replaces one.
 */
public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIdService";
    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");

        // Uses the same SharedPrefs slot as onNewToken in MyFirebaseMessagingService, so the last
        // token delivered is the one kept.
        SharedPrefs prefs = new SharedPrefs(getApplicationContext());
        prefs.setToken(refreshedToken);
    }
}
