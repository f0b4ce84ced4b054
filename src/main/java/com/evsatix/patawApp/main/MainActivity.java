/*
 * Hosts the home and favorites fragments and runs app start-up: it seeds jokes and loads ads. Once
 * storage and phone-state permissions are granted, it creates the database, copies it to external
 * storage and reports the install with the device ID. If permissions are missing at start, those
 * three steps wait for onRequestPermissionsResult, which runs them when both are granted and
 * closes the activity otherwise. The two icons swap fragments and toggle the favorites heart.
 */
package com.evsatix.patawApp.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.base.AppController;
import com.evsatix.patawApp.base.BaseActivity;
import com.evsatix.patawApp.controller.MainController;
import com.evsatix.patawApp.fragment.FavoritesFragment;
import com.evsatix.patawApp.fragment.HomeFragment;
import com.evsatix.patawApp.ngage.CustomRequest;
import com.evsatix.patawApp.ngage.NgageApiCall;
import com.evsatix.patawApp.util.KeyHash;
import com.evsatix.patawApp.util.SharedPrefs;
import com.evsatix.patawApp.util.database.AppDatabase;
import com.evsatix.patawApp.util.database.DatabaseHelper;

import java.io.File;

public class MainActivity extends BaseActivity {

    private static final int PERMISSION_ALL = 100;
    /**
     * Order matters: onRequestPermissionsResult reads storage at index 0 and phone state at index
     * 1.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private ImageView imgJoke, imgFavorite;
    public MainController mController;

    public RewardedVideoAd mRewardedVideoAd;
    public InterstitialAd mInterstitialAd;
    public AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
        setResources();
        setViews();
        setListeners();
    }

    private void init() {
        // Logs only whether a token has been saved, not the token itself.
        Log.d("4Sale", "Device ID stored: "+!new SharedPrefs(this).getToken().isEmpty());
    }

    private void setResources() {
        imgJoke = findViewById(R.id.img_home);
        imgFavorite = findViewById(R.id.img_favorites);
        mAdview = findViewById(R.id.adView);
    }

    private void setViews() {
        mController = new MainController(this);
        // Runs before the permission check, so initial jokes are inserted whether or not
        // permissions are granted.
        mController.insertInitialJokes();

        mController.loadAds();

        //use to get fb key hash
        KeyHash.getKey(this);

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            // The return leaves only setViews; onCreate still calls setListeners, so the fragment
            // icons work while the permission dialog is pending.
            return;
        }
        else {
            DatabaseHelper.createDatabase(this, new AppDatabase());
            MainActivity.exportDB(this);
            setInstalledApp();
        }
    }

    private void setListeners() {
        imgJoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayHomeFragment();
            }
        });

        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayFavoritesFragment();
            }
        });
    }


    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true below Android 6.0, where permissions are granted at install, and also when
        // context or the list is null; otherwise returns false at the first permission not
        // granted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_ALL:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    DatabaseHelper.createDatabase(this, new AppDatabase());
                    MainActivity.exportDB(this);
                    setInstalledApp();
                } else {
                    // Declining either permission closes the activity.
                    finish();
                }
        }
    }

    public static void exportDB(Activity activity) {
        String dbName = new AppDatabase().getName();
        String filePath = activity.getDatabasePath(dbName).toString();
        // The target is Android/data/<package name> on external storage; the directory is created
        // if absent.
        String outputDir =
                Environment.getExternalStorageDirectory()+"/Android/data/"+ AppController.getInstance().getContext().getPackageName();
        File outputDirFile = new File(outputDir);
        if(!outputDirFile.exists()){
            outputDirFile.mkdirs();
        }
        // DatabaseHelper.exportDB is given the source database path and that target directory.
        DatabaseHelper.getInstance().exportDB(filePath, outputDir);
    }

    private void setInstalledApp() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // getDeviceId needs READ_PHONE_STATE, which is why this runs only after that permission is
        // granted.
        String serial = telephonyManager.getDeviceId();
        NgageApiCall ngageApiCall = new NgageApiCall();

        // Sends the device ID with the app's package name through NgageApiCall.installedApp.
        ngageApiCall.installedApp(new CustomRequest(serial, "com.evsatix.patawApp"));
    }

    public void displayHomeFragment() {
        imgFavorite.setImageResource(R.drawable.ic_heart_off);

        // A new fragment is created on each tap, so the home cards reload from the saved position
        // every time.
        HomeFragment mFragment = new HomeFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment,mFragment, "Home");
        transaction.commit();
    }

    public void displayFavoritesFragment() {
        // The heart icon marks which fragment is shown: on here, off in displayHomeFragment.
        imgFavorite.setImageResource(R.drawable.ic_heart_on);
        FavoritesFragment mFragment = new FavoritesFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment,mFragment, "Favorite");
        transaction.commit();
    }
}
