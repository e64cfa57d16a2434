/*
 * Checks the data binding mapper's lookups: tags of the form folder/layout_0 resolve to layout
 * ids, other tags and null resolve to 0, and binding id 0 names "_all". It also checks how
 * getDataBinder treats a plain view. Layouts the mapper does not bind return null, while slide
 * layouts demand a tag that names them.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.view.View;

import com.elvenia.phone.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private final DataBinderMapper mapper = new DataBinderMapper();

    @Test
    public void tagsMapToLayoutsAndUnknownOrNullTagsToZero() {
        assertEquals(R.layout.mi_activity_intro, mapper.getLayoutId("layout/mi_activity_intro_0"));
        // A land folder tag resolves to the same layout id as the portrait one.
        assertEquals(R.layout.mi_fragment_simple_slide, mapper.getLayoutId("layout-land/mi_fragment_simple_slide_0"));
        assertEquals(R.layout.mi_fragment_simple_slide_scrollable, mapper.getLayoutId("layout/mi_fragment_simple_slide_scrollable_0"));
        // Only the _0 suffix is known, so _1 maps to 0 rather than to the layout.
        assertEquals(0, mapper.getLayoutId("layout/mi_activity_intro_1"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
    }

    @Test
    public void slideViewsWithoutOrWithAWrongTagAreRefused() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A layout with no binding gives null even though the view has no tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.fragment_tutorial_seven_location));
        try {
            mapper.getDataBinder(null, view, R.layout.mi_fragment_simple_slide);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // A tag for a different layout is refused, and the message names the expected layout and
        // the tag received.
        view.setTag("layout/mi_activity_intro_0");
        try {
            mapper.getDataBinder(null, view, R.layout.mi_fragment_simple_slide_scrollable);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: layout/mi_activity_intro_0", e.getMessage());
        }
    }
}
