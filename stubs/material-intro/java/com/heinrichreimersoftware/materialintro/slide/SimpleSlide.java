package com.heinrichreimersoftware.materialintro.slide;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBinding;

/**
 * material-intro replacement (stubs/): a slide with a title, a description and an image.
 */
public class SimpleSlide extends Slide {

    private final CharSequence title;
    private final CharSequence description;
    private final int image;
    private final boolean scrollable;

    SimpleSlide(Builder builder) {
        super(builder.background, builder.backgroundDark);
        title = builder.title;
        description = builder.description;
        image = builder.image;
        scrollable = builder.scrollable;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        MiFragmentSimpleSlideBinding binding = DataBindingUtil.inflate(inflater, scrollable
                ? R.layout.mi_fragment_simple_slide_scrollable : R.layout.mi_fragment_simple_slide, container, false);
        // A null title or description, or an image of 0, leaves its view visible here, whereas
        // material-intro hides such views.
        binding.miTitle.setText(title);
        binding.miDescription.setText(description);
        binding.miImage.setImageResource(image);
        return binding.getRoot();
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence description;
        private int image;
        private int background;
        private int backgroundDark;
        private boolean scrollable;

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder description(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder image(int image) {
            this.image = image;
            return this;
        }

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder scrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        /**
         * Material-intro throws when no background is set, but this stub builds anyway with
         * background 0.
         */
        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
