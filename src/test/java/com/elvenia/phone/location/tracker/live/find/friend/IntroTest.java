/*
 * Walks the intro slides. Five slides carry a title and the portrait simple-slide binding, and
 * none of them starts anything. Next moves through them to a sixth slide with no title view, whose
 * frame holds a text starting "You are ready", and Next there opens home. The back button reads
 * Skip, opens home at once and finishes the intro, and a landscape qualifier makes the slide use
 * the land binding instead.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private final MainIntroLocationActivity intro = Robolectric.buildActivity(MainIntroLocationActivity.class).setup().get();

    private ViewDataBinding slideBinding() {
        // The slide's root view is the first child of mi_frame, and getBinding returns the binding
        // attached to it, or null if there is none.
        return DataBindingUtil.getBinding(((ViewGroup) intro.findViewById(R.id.mi_frame)).getChildAt(0));
    }

    @Test
    public void showsSixSlidesInOrderThenNextOpensHome() throws Exception {
        String[] titles = {"Welcome", "Anti Theft", "Find Location", "Device Alarm", "Send Location"};
        for (String title : titles) {
            assertEquals(title, ((TextView) intro.findViewById(R.id.mi_title)).getText().toString());
            assertTrue(slideBinding() instanceof MiFragmentSimpleSlideBindingImpl);
            // No screen is started while slides remain.
            assertNull(StartHomeHelpTest.next(intro));
            intro.findViewById(R.id.mi_button_next).performClick();
        }
        // The last slide has no title view, so findViewById returns null.
        assertNull(intro.findViewById(R.id.mi_title));
        assertTrue(((TextView) ((ViewGroup) intro.findViewById(R.id.mi_frame)).getChildAt(0)).getText().toString().startsWith("You are ready"));
        intro.findViewById(R.id.mi_button_next).performClick();
        assertEquals(HomeLocationActivity.class, StartHomeHelpTest.next(intro));
    }

    @Test
    public void skipOpensHome() throws Exception {
        TextView skip = intro.findViewById(R.id.mi_button_back);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        assertEquals(HomeLocationActivity.class, StartHomeHelpTest.next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSlideGetsTheLandBinding() {
        assertTrue(slideBinding() instanceof MiFragmentSimpleSlideBindingLandImpl);
    }
}
