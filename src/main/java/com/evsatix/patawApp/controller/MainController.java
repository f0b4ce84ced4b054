/*
 * Handles startup data and ads for the main activity. It seeds the joke table on first run, then
 * shows the home fragment, and loads banner, interstitial and rewarded video ads. Each ad object
 * is kept on the activity. The interstitial and rewarded video are reloaded after they close, so a
 * later show call can find one loaded.
 */
package com.evsatix.patawApp.controller;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.base.BaseActivity;
import com.evsatix.patawApp.main.MainActivity;
import com.evsatix.patawApp.util.database.table.JokesTable;

public class MainController implements RewardedVideoAdListener {

    private MainActivity mActivity;

    public MainController(BaseActivity mActivity) {
        // The cast requires a MainActivity; any other BaseActivity throws ClassCastException.
        this.mActivity = (MainActivity) mActivity;
    }

    public void insertInitialJokes() {

        JokesTable table = new JokesTable();

        // Seeds only when getJokes(0) returns nothing. Ids start at 1, so the first string in
        // initial_jokes gets id 1. Both branches then display the home fragment.
        if (table.getJokes(0).isEmpty()){

            String[] image_array = mActivity.getResources().getStringArray(R.array.initial_jokes);

            for (int i = 0; i < image_array.length; i++){

                String img = image_array[i];

                table.addInitialJoke(i+1, img);

            }

            mActivity.displayHomeFragment();

        }else{
            mActivity.displayHomeFragment();
        }
    }

    public void loadAds(){

        MobileAds.initialize(mActivity, "YOUR_ADMOB_APP_ID");


        AdRequest adRequest = new AdRequest.Builder().build();

        mActivity.mAdview.loadAd(adRequest);


        mActivity.mInterstitialAd = new InterstitialAd(mActivity);
        mActivity.mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


        // The first interstitial is requested before the listener is set. After each close,
        // onAdClosed requests a fresh one.
        requestNewInterstitial();

        mActivity.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }

        });


        //reward video
        mActivity.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        // With this class registered, onRewardedVideoAdClosed loads a new ad after each viewing.
        mActivity.mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mActivity.mInterstitialAd.loadAd(adRequest);
    }

    public void showAdmob(){
        // If no interstitial has finished loading, the call does nothing.
        if (mActivity.mInterstitialAd.isLoaded()) {
            mActivity.mInterstitialAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        mActivity.mRewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", adRequest);
    }

    public void showRewardedVideo() {

        if (mActivity.mRewardedVideoAd.isLoaded()) {
            mActivity.mRewardedVideoAd.show();
        }

    }

    /**
     * Only the close event is acted on. The other seven rewarded-video callbacks, onRewarded among
     * them, do nothing.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
