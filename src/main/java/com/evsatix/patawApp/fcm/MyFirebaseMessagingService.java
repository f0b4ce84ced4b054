/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are logged, and those carrying a
 * notification payload become a system notification that opens MainActivity. New registration
 * tokens are saved through SharedPrefs for later reads. Data-only messages are logged but produce
 * nothing visible.
 */
package com.evsatix.patawApp.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.main.MainActivity;
import com.evsatix.patawApp.util.SharedPrefs;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }


        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification condition if contains payload");
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d(TAG, "Message Notification Message Type: " + remoteMessage.getMessageType());
            Log.d(TAG, "Message Notification Message Title: " + remoteMessage.getNotification().getTitle());

        }

        // Data-only messages carry no notification to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        // Reached only with a notification payload, so getNotification() is non-null for the rest
        // of the method.
        Log.d(TAG, "Message Notification NO conditions");
        Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        Log.d(TAG, "Message Notification Message Type: " + remoteMessage.getMessageType());
        Log.d(TAG, "Message Notification Message Title: " + remoteMessage.getNotification().getTitle());

        // Only the body reaches the notification; the title shown is the app name set in
        // sendNotification.
        sendNotification(remoteMessage.getNotification().getBody());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.d(TAG, "Token refreshed");

        // Stored through the same SharedPrefs token setter whose value MainActivity.init checks
        // with getToken.
        SharedPrefs prefs = new SharedPrefs(getApplicationContext());
        prefs.setToken(s);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task, instead of
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be fired once, so tapping
        // the notification launches MainActivity a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The same channel ID goes to the builder and to the channel created below, so on Android
        // 8.0 and later the notification is posted in that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        String channelTitle = getString(R.string.app_name);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setColor(getResources().getColor(R.color.colorPrimaryDark))
                        .setContentTitle(channelTitle)
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists keeps the existing one, so repeating this
            // on every message does not add channels.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelTitle,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each new notification replace the one still shown instead of adding
        // another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
