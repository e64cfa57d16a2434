/*
 * Lets the user choose the sound for the app's alarm and switch ServiceTracker on and off.
 * onCreate starts the service with the extra data=nostart, then asks ActivityManager whether it
 * runs to pick the toggle icon and the check flag. The stop button flips the service the same way,
 * and onDestroy stops it, which ties the service to this screen's lifetime. The chosen sound is
 * written under id "1" in music_table of the private Music_db database: either the word default or
 * a ringtone URI string from the system picker, whose answer comes back through onActivityResult.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class LockFailedRingLocationActivity extends Activity {

    Button Default, mp_select;
    /**
     * check is 1 while the service is taken to be running, with the off icon shown, and 0 after it
     * is stopped, with the on icon.
     */
    int addvalue = 0, check = 0;
    /**
     * Opened in onCreate and closed in onDestroy; every write from the listeners falls between the
     * two.
     */
    SQLiteDatabase Music_db;

    /**
     * Request code that onActivityResult matches to recognise the ringtone picker's answer.
     */
    private static final int ALARM_RINGTONE_PICKED = 3;
    ImageButton stop;

    Handler handler = new Handler();
    Runnable runnable_for_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_start_alarm_on_msg_location);

        // The database is private to the app and created on first use; the table holds two text
        // columns, id and music.
        Music_db = openOrCreateDatabase("Music_db", MODE_PRIVATE, null);
        Music_db.execSQL("CREATE TABLE IF NOT EXISTS music_table(id TEXT,music TEXT);");

        ImageView myAnimation = findViewById(R.id.animation);
        // The ImageView's drawable must be an AnimationDrawable or this cast throws
        // ClassCastException; start() runs its frames.
        AnimationDrawable drawable = (AnimationDrawable) myAnimation.getDrawable();
        drawable.start();
        stop = findViewById(R.id.stop);
        Default = findViewById(R.id.Default);
        mp_select = findViewById(R.id.mp_select);
        Default.setOnClickListener(new DefaultRingClickListener());
        mp_select.setOnClickListener(new PickRingtoneClickListener());
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener());

        Intent serviceIntent2 = new Intent(LockFailedRingLocationActivity.this, ServiceTracker.class);
        serviceIntent2.putExtra("data", "nostart");
        startService(serviceIntent2);
        stop.setImageResource(R.drawable.off);

        check = 1;

        // The running-services check overrides the values just set: a running service keeps check
        // 1 and the off icon, otherwise check becomes 0 and the icon shows on.
        if (isMyServiceRunning(ServiceTracker.class)) {
            check = 1;
            stop.setImageResource(R.drawable.off);
        } else {
            check = 0;
            stop.setImageResource(R.drawable.on);
        }
        stop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Queries the system on each tap instead of trusting check, so the toggle follows
                // the service's actual state.
                boolean serviceRunning = isMyServiceRunning(ServiceTracker.class);
                if (serviceRunning) {
                    // Stopping resets the icon and flag to the stopped state and removes any
                    // runnable_for_ad callbacks from the handler.
                    stopService(new Intent(LockFailedRingLocationActivity.this, ServiceTracker.class));
                    stop.setImageResource(R.drawable.on);
                    check = 0;
                    handler.removeCallbacks(runnable_for_ad);


                } else if (!serviceRunning) {
                    // Restarts the service with the same data=nostart extra used in onCreate.
                    Intent serviceIntent1 = new Intent(LockFailedRingLocationActivity.this, ServiceTracker.class);
                    serviceIntent1.putExtra("data", "nostart");
                    startService(serviceIntent1);
                    stop.setImageResource(R.drawable.off);
                    check = 1;
                }
            }
        });

        NativeExpressAdView adView = findViewById(R.id.adViewnative);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    class PickRingtoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            doPickAlarmRingtone();
        }
    }

    class DefaultRingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Writes the word default as the music value for id "1". insertWithOnConflict with
            // CONFLICT_IGNORE returns -1 when the insert is ignored or fails, and only then are
            // the rows with id 1 updated instead.
            ContentValues initialValues = new ContentValues();
            initialValues.put("id", "1");
            initialValues.put("music", "default");
            long rowId = Music_db.insertWithOnConflict("music_table", null,
                    initialValues, SQLiteDatabase.CONFLICT_IGNORE);
            if (rowId == -1) {
                Music_db.update("music_table", initialValues, "id =1", null);
            }
            Toast.makeText(getApplicationContext(), "Application Default Alarm Selected", Toast.LENGTH_SHORT).show();
            }
    }

    class ExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Opens the system ringtone picker for ringtones, listing the Default and Silent entries and
     * marking the default ringtone as the current choice; the answer arrives in onActivityResult
     * under ALARM_RINGTONE_PICKED.
     */
    private void doPickAlarmRingtone() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                RingtoneManager.TYPE_RINGTONE);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        startActivityForResult(intent, ALARM_RINGTONE_PICKED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PreferenceManager.getDefaultSharedPreferences(LockFailedRingLocationActivity.this).edit();

        // A cancelled picker or any other request code changes nothing, so the stored choice stays
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {


                case ALARM_RINGTONE_PICKED:
                    Uri pickedUri = data
                            .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // The picker returns a null URI when Silent is chosen; then nothing is written
                    // and no toast appears.
                    if (pickedUri != null) {
                        String pickedURI_string = pickedUri.toString();

                        ContentValues initialValues = new ContentValues();
                        initialValues.put("id", "1");
                        initialValues.put("music", pickedURI_string);
                        // Same insert-then-update sequence as the default button, but storing the
                        // picked URI's text.
                        long rowId = Music_db.insertWithOnConflict("music_table", null,
                                initialValues, SQLiteDatabase.CONFLICT_IGNORE);
                        if (rowId == -1) {
                            Music_db.update("music_table", initialValues, "id =1", null);
                        }

                        Toast.makeText(getApplicationContext(), "Application Alarm Selected", Toast.LENGTH_SHORT).show();

                    }
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("FirstClick", "onAlarmbutton1");
        // Leaving the screen always stops the service, whatever the toggle showed, and resets the
        // icon and flag to match.
        stopService(new Intent(LockFailedRingLocationActivity.this, ServiceTracker.class));
        stop.setImageResource(R.drawable.on);
        check = 0;
        handler.removeCallbacks(runnable_for_ad);
        // Closed last; after this no listener of this activity may touch Music_db.
        Music_db.close();

    }
    /**
     * Walks up to 10000 running services and returns true on the first whose component class name
     * equals the fully qualified name of serviceClass, false if none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(10000)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
