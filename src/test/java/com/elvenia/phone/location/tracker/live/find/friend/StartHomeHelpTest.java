/*
 * Checks where SplashLocationActivity routes to by the app-lock flag in Lost_phone_db, that the
 * home screen's buttons each open their screen and swap the interstitial, and how the help screen
 * moves through its pages on clicks and swipes. Each test builds its activity with Robolectric and
 * reads what it started through next(). The first test runs four splash launches against one
 * database, so the order of its launches and inserts decides each expected screen.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartHomeHelpTest {

    /** The activity that the screen started last, or null. */
    static Class<?> next(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call takes the next queued
        // one and a second call for the same start gives null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    private Class<?> start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashLocationActivity.class).setup().get();
        // The splash must finish itself after routing, not stay behind the screen it opened.
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void startOpensIntroOnFirstRunThenLoginWhenAppLockIsOnElseHome() throws Exception {
        // The same launch must give the intro only the first time and home the second time.
        assertEquals(MainIntroLocationActivity.class, start());
        assertEquals(HomeLocationActivity.class, start());

        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Lost_phone_db", 0, null);
        // This only inserts, so the table must already have been created by the two launches
        // above.
        db.execSQL("INSERT INTO Lost_phone_table(id, enable_applock) VALUES ('1', 1)");
        assertEquals(LoginLocationActivity.class, start());
        // A second row with the same id and applock 0 is expected to send the splash back to home.
        db.execSQL("INSERT INTO Lost_phone_table(id, enable_applock) VALUES ('1', 0)");
        db.close();
        assertEquals(HomeLocationActivity.class, start());
    }

    @Test
    public void homeLoadsTheInterstitialAndOpensEachScreen() throws Exception {
        HomeLocationActivity home = Robolectric.buildActivity(HomeLocationActivity.class).setup().get();
        // The field is static, so reading it after setup() checks that the home screen loaded its
        // interstitial while starting.
        InterstitialAd ad = AdsManagerLocation.mInterstitialAd;
        assertEquals(AdmobInterLocation.ADMOB_ID, ad.getAdUnitId());

        // buttons and screens pair by index: each click must open the screen at the same position.
        int[] buttons = {R.id.anti_theft_service, R.id.anti_theft_settings, R.id.lost_phone, R.id.help};
        Class<?>[] screens = {LockFailedRingLocationActivity.class, AntiTheftSettingLocation.class,
                LostPhoneLocationActivity.class, HelpLocationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], next(home));
        }
        // The clicks must have put a new interstitial object in the static field.
        assertNotSame(ad, AdsManagerLocation.mInterstitialAd);
    }

    private static void swipe(Activity activity, float fromX, float toX) {
        // Only a down and an up event are sent, with no moves, at the same y (100), so the swipe
        // is judged by the x values alone.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void helpGoesThroughItsPagesAndFinishOpensHome() throws Exception {
        HelpLocationActivity help = Robolectric.buildActivity(HelpLocationActivity.class).setup().get();
        ViewFlipper flipper = help.findViewById(R.id.view_flipper);

        // A rightward swipe on child 0 leaves the flipper on child 0.
        swipe(help, 100, 300);
        assertEquals(0, flipper.getDisplayedChild());
        int[] forward = {R.id.next, R.id.next1, R.id.nextt, R.id.next11};
        // The next buttons walk the children as 0 to 4, 4 to 3, 3 to 2, then 2 to 1, so page order
        // on screen runs against child index.
        int[] pages = {4, 3, 2, 1};
        for (int i = 0; i < forward.length; i++) {
            help.findViewById(forward[i]).performClick();
            assertEquals(pages[i], flipper.getDisplayedChild());
        }
        // On child 1, the page reached last, a leftward swipe stays put.
        swipe(help, 300, 100);
        assertEquals(1, flipper.getDisplayedChild());
        help.findViewById(R.id.previous11).performClick();
        assertEquals(2, flipper.getDisplayedChild());
        // Swipes move one child: leftward lowers the index from 2 to 1, rightward raises it from 1
        // back to 2.
        swipe(help, 300, 100);
        assertEquals(1, flipper.getDisplayedChild());
        swipe(help, 100, 300);
        assertEquals(2, flipper.getDisplayedChild());

        help.findViewById(R.id.nexttofinish).performClick();
        assertEquals(HomeLocationActivity.class, next(help));
        assertTrue(help.isFinishing());
    }
}
