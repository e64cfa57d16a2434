/*
 * Picks the first screen and closes itself, so Back does not return to it. The first-run flag is
 * checked before the app lock, so a first launch always shows the intro even if a lock row exists.
 * Later launches read the lock setting from the settings database.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Start screen: the intro on the first run, the login when the app lock is on, else home.
 */
public class SplashLocationActivity extends Activity {

    static final String KEY_FIRST_RUN_DONE = "first_run_done";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Class<?> next;
        if (!prefs.getBoolean(KEY_FIRST_RUN_DONE, false)) {
            // The flag is set before leaving, with a synchronous commit, so the intro is shown
            // only once even if it is left early.
            prefs.edit().putBoolean(KEY_FIRST_RUN_DONE, true).commit();
            next = MainIntroLocationActivity.class;
        } else if (isAppLockOn()) {
            next = LoginLocationActivity.class;
        } else {
            next = HomeLocationActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }

    /**
     * Reads enable_applock of the settings row id "1", the last one as AntiTheftSettingLocation
     * reads it. No row yet means no app lock.
     */
    private boolean isAppLockOn() {
        SQLiteDatabase Lost_phone_db = openOrCreateDatabase("Lost_phone_db", MODE_PRIVATE, null);
        // Runs the settings screen's table statement first, so the query finds a table even if
        // settings were never opened.
        Lost_phone_db.execSQL(AntiTheftSettingLocation.CREATE_LOST_PHONE_TABLE);
        Cursor cur = Lost_phone_db.rawQuery("SELECT enable_applock FROM Lost_phone_table WHERE id = ?", new String[]{"1"});
        // moveToLast returns false on an empty cursor, so the short-circuit skips getInt; any
        // stored value other than 1 counts as off.
        boolean on = cur.moveToLast() && cur.getInt(0) == 1;
        cur.close();
        Lost_phone_db.close();
        return on;
    }
}
