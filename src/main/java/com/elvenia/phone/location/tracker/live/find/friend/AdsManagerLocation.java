/*
 * Keeps one shared manager that loads and shows full-screen interstitial ads. SetContext must be
 * called first, because each load builds a new ad from the stored context. Showing an ad also
 * starts loading the next one.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

//Google AdInterstitial
public class AdsManagerLocation {


    private static AdsManagerLocation ourInstance = new AdsManagerLocation();

    public static AdsManagerLocation getInstance() {
        return ourInstance;
    }

    Context context;
    /**
     * Static, so each load replaces the one ad shared by every caller.
     */
    static InterstitialAd mInterstitialAd;

    public void SetContext(Context cc) {
        this.context = cc;
    }

    //Admob

    public void loadAdmobInterstitialAds() {
        try {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(AdmobInterLocation.ADMOB_ID);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);

        } catch (Exception e) {

        }
    }


    public void ShowAdmobInterstitalAds() {
        // Needs a prior load: if there is no ad object yet, the exception is swallowed and no new
        // load starts.
        try {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            loadAdmobInterstitialAds();
        } catch (Exception e) {

        }
    }


}
