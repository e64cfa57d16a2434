/*
 * Exercises the alarm screen through Robolectric. Choosing the default or a picked ringtone stores
 * it in music_table row id 1, the stop button toggles ServiceTracker according to what the
 * activity manager reports as running, and destroying the screen stops the service. Each test gets
 * a fresh screen that setup() has already created, started and resumed. The tests read the
 * application shadow's service queues, where each getNext call takes one entry.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityController<LockFailedRingLocationActivity> controller =
            Robolectric.buildActivity(LockFailedRingLocationActivity.class).setup();
    private final LockFailedRingLocationActivity screen = controller.get();

    private String storedAlarm() {
        // Reads the row the screen reads, id "1", taking the last match; null means nothing was
        // stored yet.
        Cursor cur = screen.Music_db.rawQuery("SELECT music FROM music_table WHERE id = ?", new String[]{"1"});
        String music = cur.moveToLast() ? cur.getString(0) : null;
        cur.close();
        return music;
    }

    private void pickResult(int resultCode, Uri uri) {
        // Takes the intent the last click started for a result and checks that it is the ringtone
        // picker before answering it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // The URI is put under the picker's key even for a cancel, so a cancelled result is turned
        // away on its result code, not on a missing URI.
        shadowOf(screen).receiveResult(picker, resultCode, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
    }

    @Test
    public void defaultAlarmAndPickedRingtoneAreStored() {
        assertNull(storedAlarm());
        screen.findViewById(R.id.Default).performClick();
        assertEquals("default", storedAlarm());

        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        screen.findViewById(R.id.mp_select).performClick();
        // A cancelled pick and an OK with no URI both leave "default" stored; only an OK with a
        // URI replaces it, with the URI string.
        pickResult(Activity.RESULT_CANCELED, ringtone);
        assertEquals("default", storedAlarm());
        screen.findViewById(R.id.mp_select).performClick();
        pickResult(Activity.RESULT_OK, null);
        assertEquals("default", storedAlarm());
        screen.findViewById(R.id.mp_select).performClick();
        pickResult(Activity.RESULT_OK, ringtone);
        assertEquals(ringtone.toString(), storedAlarm());
    }

    private int image() {
        return shadowOf(((ImageButton) screen.findViewById(R.id.stop)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toggleStopsARunningServiceAndStartsAStoppedOne() {
        // Opening the screen starts the service once with data "nostart"; taking that entry here
        // leaves the queue free for the toggle's own start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceTracker.class.getName(), started.getComponent().getClassName());
        assertEquals("nostart", started.getStringExtra("data"));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ServiceTracker.class);
        ShadowActivityManager activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // The toggle decides from the running-services list, so the test supplies it: one
        // ServiceTracker entry means running, and a click stops the service and shows
        // R.drawable.on.
        activityManager.setServices(Collections.singletonList(running));
        screen.findViewById(R.id.stop).performClick();
        assertEquals(ServiceTracker.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.on, image());

        // An empty list means stopped, so a click starts the service again with "nostart" and
        // shows R.drawable.off.
        activityManager.setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        screen.findViewById(R.id.stop).performClick();
        assertEquals("nostart", shadowOf(app).getNextStartedService().getStringExtra("data"));
        assertEquals(R.drawable.off, image());
    }

    @Test
    public void exitClosesAndLeavingStopsTheService() {
        screen.findViewById(R.id.exit).performClick();
        assertTrue(screen.isFinishing());
        // The exit button finishes the screen but stops nothing; the stop comes from destroying
        // it, reached here through pause, stop and destroy in that order.
        assertNull(shadowOf(app).getNextStoppedService());
        controller.pause().stop().destroy();
        assertEquals(ServiceTracker.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

}
