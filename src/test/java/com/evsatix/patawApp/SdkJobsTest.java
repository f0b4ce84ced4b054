/*
 * Checks the app's use of outside SDKs: the Facebook share dialog and its cancel, Firebase push
 * messages and tokens, and the AdMob ads. Where Robolectric doesn't run an SDK's own machinery,
 * the test makes those calls by hand. Most checks read what the app logged under its tags through
 * ShadowLog.
 */
package com.evsatix.patawApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evsatix.patawApp.fcm.MyFirebaseInstanceIdService;
import com.evsatix.patawApp.fcm.MyFirebaseMessagingService;
import com.evsatix.patawApp.main.MainActivity;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.SharedPrefs;
import com.evsatix.patawApp.util.database.table.JokesTable;
import com.facebook.FacebookActivity;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void install() {
        Host.install(true);
    }

    /**
     * Gives the message of the newest entry under the tag; it fails with an index error if there
     * is none.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    private MainActivity share() {
        MainActivity activity = Host.start().get();
        // Looks the share button up inside the deck view.
        activity.findViewById(R.id.swipe).findViewById(R.id.img_share).performClick();
        return activity;
    }

    @Test
    public void shareOpensFacebookShareDialogForTheFrontJoke() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        MainActivity activity = share();
        // The dialog is started for a result, and peek leaves the intent in the queue.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
        // The share link sits in the params bundle that the Facebook protocol puts into the
        // intent.
        Bundle params = intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals("https://play.google.com/store/apps/details?id=com.evsatix.patawApp", params.getString("link"));
        // For the seeded joke_1, the logged image URL is a fixed uploads URL with the drawable
        // name and .png appended.
        assertEquals("share: http://203.0.113.45/ph.patawapp.cms/uploads/joke_1.png", lastLog("sak"));
        // what FacebookActivity answers when the user closes the dialog
        Intent canceled = NativeProtocol.createProtocolResultIntent(intent, null, new FacebookOperationCanceledException());
        // Feeds back the cancel result as if the dialog had been closed.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, canceled);
        assertEquals("SHARE CANCEL", lastLog("HomeFragment"));

        // A joke whose resource is already an http URL is stored and made the start position, and
        // its URL must be logged unchanged.
        Jokes remote = new Jokes();
        remote.setJokeId(7);
        remote.setJokeResource("http://127.0.0.1:8089/images/joke_7.png");
        new JokesTable().addJoke(remote);
        new SharedPrefs(app).saveIntToSharedPrefs("latest_position", 7);
        share();
        assertEquals("share: http://127.0.0.1:8089/images/joke_7.png", lastLog("sak"));
    }

    private MyFirebaseMessagingService receive(Bundle message) {
        // The service is built and created, then given the message by a direct call, since
        // Robolectric has no push channel.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        message.putString("from", "000000000000");
        service.onMessageReceived(new RemoteMessage(message));
        return service;
    }

    @Test
    public void pushWithNotificationShowsOneAndDataOnlyShowsNone() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        // A data-only message, with no notification part, must show nothing.
        data.putString("joke", "7");
        receive(data);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        Bundle message = new Bundle();
        // The gcm.n keys give the message a notification part. Its title is ignored in favour of a
        // fixed one, and its body becomes the text, on the channel named by the resource.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Ignored title");
        message.putString("gcm.n.body", "New jokes are in!");
        receive(message);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("PatawApp", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New jokes are in!", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void newTokenIsSavedAndSeenAtStart() {
        Host.start();
        // Before any token exists, the start logs false. Once onNewToken has saved one, the next
        // start logs true.
        assertEquals("Device ID stored: false", lastLog("4Sale"));
        receive(new Bundle()).onNewToken("new-token");
        assertEquals("new-token", new SharedPrefs(app).getToken());
        Host.start();
        assertEquals("Device ID stored: true", lastLog("4Sale"));
    }

    @Test
    public void tokenRefreshSavesTheInstanceIdToken() {
        // Android starts the manifest's FirebaseInitProvider before the app; Robolectric leaves it to the test.
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create("com.evsatix.patawApp.firebaseinitprovider");
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        // Seeds the preferences where the instance-id library keeps cached tokens, so the token
        // request inside the service finds refreshed-token.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|000000000000|*", "{\"token\":\"refreshed-token\",\"appVersion\":\"1\",\"timestamp\":"
                        + System.currentTimeMillis() + "}").commit();
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        // Started with the event action, the service runs onTokenRefresh, which must save the
        // token to SharedPrefs.
        Robolectric.buildService(MyFirebaseInstanceIdService.class, event).create().startCommand(0, 1);
        assertEquals("refreshed-token", new SharedPrefs(app).getToken());
    }

    @Test
    public void adsLoadAndReloadWithoutCrashWhenNothingLoads() {
        MainActivity activity = Host.start().get();
        // The ad unit ids are the values the app ships with.
        assertEquals("YOUR_BANNER_AD_UNIT_ID", activity.mAdview.getAdUnitId());
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", activity.mInterstitialAd.getAdUnitId());
        // Nothing has loaded under test, so neither show call may start an activity or throw.
        activity.mController.showAdmob();
        activity.mController.showRewardedVideo();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(activity.mController, activity.mRewardedVideoAd.getRewardedVideoAdListener());
        // Closing the interstitial must start loading the next one.
        activity.mInterstitialAd.getAdListener().onAdClosed();
        assertTrue(activity.mInterstitialAd.isLoading());

        List<String> calls = new ArrayList<>();
        activity.mRewardedVideoAd = Host.rewardedVideo(calls);
        // Closing a rewarded video must load another, with loadAd as the first call and carrying
        // the rewarded unit id.
        activity.mController.onRewardedVideoAdClosed();
        assertTrue(calls.toString(), calls.get(0).startsWith("loadAd[YOUR_REWARDED_VIDEO_AD_UNIT_ID"));
    }
}
