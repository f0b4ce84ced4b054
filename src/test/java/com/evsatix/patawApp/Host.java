/*
 * Sets up and drives the Robolectric device the tests run on. install gives the package a signing
 * certificate and a device id, and grants the storage and phone-state permissions when asked; it
 * must run before start builds and shows MainActivity. rewardedVideo builds a recording ad to put
 * in place of the activity's own. await lets answers from background threads reach the main
 * looper.
 */
package com.evsatix.patawApp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.evsatix.patawApp.main.MainActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the phone does for the app: the install's signing certificate, the granted permissions,
 * the start of MainActivity, and time for the network answers to reach the main looper.
 */
public class Host {
    /**
     * The device id given to the phone service; PermissionsTest looks for it in the install
     * report.
     */
    public static final String DEVICE_ID = "356938035643809";

    public static void install(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the installed package one signature, so code that reads the app's signing
        // certificates finds one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("patawapp-debug-certificate".getBytes())};
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(DEVICE_ID);
        if (granted) {
            // With granted false, the app has to ask for both permissions itself, which
            // PermissionsTest checks.
            shadowOf(app).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    public static ActivityController<MainActivity> start() {
        // Each call builds a new MainActivity in the same application, so the database and
        // preferences carry over between starts within one test.
        return Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    /** A rewarded video that is always loaded and notes each call made to it. */
    public static RewardedVideoAd rewardedVideo(List<String> calls) {
        return (RewardedVideoAd) Proxy.newProxyInstance(RewardedVideoAd.class.getClassLoader(),
                new Class<?>[] {RewardedVideoAd.class}, (proxy, method, args) -> {
                    // Records the method name, followed by its arguments in brackets when there
                    // are any, so show() gives "show" and loadAd gives "loadAd[...]".
                    calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
                    // isLoaded answers true; every other method answers null.
                    return method.getName().equals("isLoaded") ? true : null;
                });
    }

    /** Lets the main looper run until the condition holds, for up to five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds. idle runs what is queued on the main looper,
        // and the sleep gives background threads, such as network calls, time to post more. It
        // returns false on timeout, so await(() -> false) serves as a fixed five-second wait.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
