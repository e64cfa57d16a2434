/*
 * Maps layout resource IDs and root-view tags to the binding classes for the intro activity and
 * the two slide layouts, and maps the one binding-variable ID back to its name. getLayoutId turns
 * a tag string into a layout ID, and getDataBinder turns a layout ID plus its root view into a
 * binding object. For the slide layouts, getDataBinder reads the view's tag again to choose a
 * portrait or landscape class. Unknown inputs yield 0 or null instead of an exception, except for
 * a slide view whose tag is missing or not recognised.
 */
package android.databinding;

import android.view.View;

import com.elvenia.phone.location.R;
import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

/**
 * Utility class to get a hold of the generated DataBinder classes. The methods in this class are
 * used internally by the DataBinding runtime.
 */
@SuppressWarnings("unused")
class DataBinderMapper {

    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * The intro layout has a single binding class, so its view goes straight to that class's bind
     * with no tag check. For the two slide layouts, the exact tag on the root view selects the
     * class: the "layout/..._0" form gives the default class and the "layout-land/..._0" form
     * gives the landscape class. A layout ID not in the switch falls through and returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding = null;
        switch (layoutId) {
                    case  R.layout.mi_activity_intro: {
                return MiActivityIntroBinding.bind(view, bindingComponent);
            }
            case  R.layout.mi_fragment_simple_slide: {
                // A slide root with no tag cannot be matched to a variant, so this fails at once
                // instead of returning null.
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/mi_fragment_simple_slide_0".equals(tag)) {
                    return new MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
                }
                else if ("layout-land/mi_fragment_simple_slide_0".equals(tag)) {
                    return new MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
            }
            case  R.layout.mi_fragment_simple_slide_scrollable: {
                Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
                    return new MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
                }
                else if ("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
                    return new MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
            }
        }
        return binding;
    }

    /**
     * Returns null for any layout ID or views array.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Switching on the tag's hash narrows the search to one case, and the equals check in each
     * case stops a different string with the same hash from matching. A null tag, or one not
     * listed, gives 0. Each slide layout can be reached from two tags, its default one and its
     * landscape one.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch (code) {
            case -960528437: {
                if(tag.equals("layout/mi_activity_intro_0")) {
                    return R.layout.mi_activity_intro;
                }
                break;
            }
            case 877592774: {
                if(tag.equals("layout-land/mi_fragment_simple_slide_scrollable_0")) {
                    return R.layout.mi_fragment_simple_slide_scrollable;
                }
                break;
            }
            case 25343430: {
                if(tag.equals("layout/mi_fragment_simple_slide_0")) {
                    return R.layout.mi_fragment_simple_slide;
                }
                break;
            }
            case 1612553282: {
                if(tag.equals("layout/mi_fragment_simple_slide_scrollable_0")) {
                    return R.layout.mi_fragment_simple_slide_scrollable;
                }
                break;
            }
            case -104662078: {
                if(tag.equals("layout-land/mi_fragment_simple_slide_0")) {
                    return R.layout.mi_fragment_simple_slide;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * Looks up the name for a binding-variable ID. Only ID 0 exists, naming "_all", which matches
     * BR._all. A negative or too-large ID gives null instead of an index exception.
     */
    String convertBrIdToString(int id) {
        return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
    }

    private static class InnerBrLookup {
        static String[] sKeys = {"_all"};

        private InnerBrLookup() {
        }
    }
}
