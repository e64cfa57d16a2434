/*
 * Holds the ad unit ID that AdsManagerLocation sets on each interstitial ad it creates.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

public class AdmobInterLocation {

    static public String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
}
