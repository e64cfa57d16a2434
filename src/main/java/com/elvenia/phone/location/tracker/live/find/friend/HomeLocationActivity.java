/*
 * Shows the menu screen and routes each menu click to a screen. onCreate hands the ad manager this
 * activity and starts loading its interstitial before any click can happen. openScreen asks the
 * manager to show the ad just before starting the chosen screen.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: opens each main screen, showing the interstitial ad as it does.
 */
public class HomeLocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_location);

        AdsManagerLocation.getInstance().SetContext(this);
        AdsManagerLocation.getInstance().loadAdmobInterstitialAds();
    }

    /**
     * Click handler that takes the tapped view; any id other than the three listed opens the help
     * screen.
     */
    public void openScreen(View view) {
        Class<?> screen;
        switch (view.getId()) {
            case R.id.anti_theft_service:
                screen = LockFailedRingLocationActivity.class;
                break;
            case R.id.anti_theft_settings:
                screen = AntiTheftSettingLocation.class;
                break;
            case R.id.lost_phone:
                screen = LostPhoneLocationActivity.class;
                break;
            default:
                screen = HelpLocationActivity.class;
        }
        AdsManagerLocation.getInstance().ShowAdmobInterstitalAds();
        startActivity(new Intent(this, screen));
    }
}
