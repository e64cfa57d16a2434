package com.heinrichreimersoftware.materialintro.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * material-intro replacement (stubs/): a slide that shows a layout of the app's own.
 */
public class FragmentSlide extends Slide {

    private final int layoutRes;

    FragmentSlide(Builder builder) {
        super(builder.background, builder.backgroundDark);
        layoutRes = builder.layoutRes;
    }

    /**
     * Inflates the layout directly as a view, whereas material-intro wraps it in a fragment.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutRes, container, false);
    }

    public static class Builder {
        private int background;
        private int backgroundDark;
        private int layoutRes;

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder fragment(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public FragmentSlide build() {
            return new FragmentSlide(this);
        }
    }
}
