package com.heinrichreimersoftware.materialintro.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * material-intro replacement (stubs/): one page of an IntroActivity, shown on its background
 * colour with the button bar on its dark colour.
 */
public abstract class Slide {

    private final int background;
    private final int backgroundDark;

    Slide(int background, int backgroundDark) {
        this.background = background;
        this.backgroundDark = backgroundDark;
    }

    public int getBackground() {
        return background;
    }

    public int getBackgroundDark() {
        return backgroundDark;
    }

    /**
     * Slides here build a view; material-intro's Slide supplies a Fragment.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);
}
