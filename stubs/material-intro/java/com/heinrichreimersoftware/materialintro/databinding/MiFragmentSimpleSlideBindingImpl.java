package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * material-intro replacement (stubs/): binding of layout/mi_fragment_simple_slide.
 */
public class MiFragmentSimpleSlideBindingImpl extends MiFragmentSimpleSlideBinding {

    /**
     * Unlike generated bindings, requests no rebind through invalidateAll.
     */
    public MiFragmentSimpleSlideBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
