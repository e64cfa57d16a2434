/*
 * Shows a help screen whose pages sit in a ViewFlipper. Eight paging buttons, horizontal swipes
 * caught in onTouchEvent, and a finish button move through it; the finish button opens
 * HomeLocationActivity and closes this screen. Every paging button calls next() or previous(),
 * which set an animation pair and then step the flipper, while the swipe handler sets the same
 * pairs itself. The flipper field is assigned in onCreate after the listeners are attached, which
 * works because none of them runs before the user taps. A banner ad is requested last.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HelpLocationActivity extends Activity {

    /**
     * Holds the help pages; ViewFlipper wraps around, so stepping past the last child shows the
     * first and stepping before the first shows the last.
     */
    private ViewFlipper viewFlipper;
    /**
     * X coordinate saved at the last ACTION_DOWN, compared with the ACTION_UP position to decide
     * the swipe direction.
     */
    private float lastX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.application_help_location);

        // Four views lead to next() (next, nextt, next1, next11) and four to previous() (previous,
        // previouss, previous1, previous11); each listener only forwards to the shared method.
        Button next = findViewById(R.id.next);
        Button next1 = findViewById(R.id.next1);
        Button previous = findViewById(R.id.previous);
        Button previous1 = findViewById(R.id.previous1);


        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                next();
            }
        });

        findViewById(R.id.nextt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                next();
            }
        });

        findViewById(R.id.previouss).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                previous();
            }
        });

        next1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                next();
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                previous();
            }
        });

        previous1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                previous();

            }
        });

        findViewById(R.id.previous11).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                previous();

            }
        });

        findViewById(R.id.next11).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                next();

            }
        });

        // Leaves the help flow by starting HomeLocationActivity and finishing this activity, so
        // back does not return to the help pages.
        findViewById(R.id.nexttofinish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent homeAct=new Intent(HelpLocationActivity.this,HomeLocationActivity.class);
                startActivity(homeAct);
                finish();

            }
        });

        viewFlipper = findViewById(R.id.view_flipper);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // A swipe is judged only by the x positions at touch down and touch up; its distance does
        // not matter, so even a one-pixel drift counts, and equal positions do nothing.
        switch (touchevent.getAction()) {
            // when user first touches the screen we get the x coordinate
            case MotionEvent.ACTION_DOWN: {
                lastX = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Example: down at x=100 and up at x=300 is left to right, so unless child 0 is
                // shown the flipper animates in from the left and calls showNext; down at 300 and
                // up at 100 calls showPrevious unless child 1 is shown.
                float currentX = touchevent.getX();

                // Handling left to right screen swap.
                if (lastX < currentX) {

                    // On the first child, just break.
                    if (viewFlipper.getDisplayedChild() == 0)
                        break;

                    // Next screen comes in from left.
                    viewFlipper.setInAnimation(this, R.anim.in_from_left);
                    // Current screen goes out from right.
                    viewFlipper.setOutAnimation(this, R.anim.out_to_right);

                    // Display next screen.
                    viewFlipper.showNext();
                }

                // Handling right to left screen swap.
                if (lastX > currentX) {

                    // On the second child, just break.
                    if (viewFlipper.getDisplayedChild() == 1)
                        break;

                    // Next screen comes in from right.
                    viewFlipper.setInAnimation(this, R.anim.in_from_right);
                    // Current screen goes out from left.
                    viewFlipper.setOutAnimation(this, R.anim.out_to_left);

                    // Display previous screen.
                    viewFlipper.showPrevious();
                }
                // A break inside either guard above also leaves the whole switch, which is
                // harmless since only one direction can match.
                break;
            }
        }
        // Returns false whatever happened, reporting the event as not consumed.
        return false;
    }

    /**
     * Slides the new page in from the right and the old one out to the left, then steps the
     * flipper back with showPrevious; from child 0 that wraps to the last child.
     */
    public void next() {
        viewFlipper.setInAnimation(this, R.anim.in_from_right);
        // Current screen goes out from left.
        viewFlipper.setOutAnimation(this, R.anim.out_to_left);

        // Display previous screen.
        viewFlipper.showPrevious();

    }

    /**
     * Slides the new page in from the left, then steps forward with showNext; from the last child
     * that wraps to child 0.
     */
    public void previous() {
        viewFlipper.setInAnimation(this, R.anim.in_from_left);
        // Current screen goes out from right.
        viewFlipper.setOutAnimation(this, R.anim.out_to_right);

        // Display next screen.
        viewFlipper.showNext();
    }

    /**
     * Starts HomeLocationActivity and finishes this screen, the same two steps as the nexttofinish
     * listener.
     */
    class GoToHomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            startActivity(new Intent(HelpLocationActivity.this, HomeLocationActivity.class));
            finish();
        }
    }
}
