/*
 * Launches the app without a device: the manifest's launcher intent is built into an activity,
 * every activity it starts is built the same way in turn, and the first one that starts nothing is
 * taken as the screen and its view tree is printed depth first.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: Robolectric is the host here and runs under JUnit, so this lives in
 * src/test/java under a name the plain test run leaves out (mvn -q test -Dtest=StartApp). It
 * resolves the launcher activity, follows each activity it starts the way the system would until
 * one stays, and prints that screen's visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's MAIN/LAUNCHER activity; if none is declared this is null and the first
        // getComponent() call below throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity;
        do {
            System.out.println("start " + intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, so whatever it
            // starts during those steps is already queued. Passing the intent lets it read its
            // extras through getIntent().
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Pops the first queued intent, so only the first screen each activity starts is
            // followed; null ends the chain.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null);
        System.out.println("screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is dropped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getId() > 0 leaves out NO_ID (-1), so only views with a resource id print one; for
        // example, a button with R.id.help prints "Button #help".
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons and EditTexts are TextViews too, so their labels print.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
