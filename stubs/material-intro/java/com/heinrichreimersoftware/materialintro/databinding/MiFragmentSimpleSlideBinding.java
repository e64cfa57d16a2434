package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.R;

/**
 * material-intro replacement (stubs/): the views of a simple slide, common to its plain and
 * scrollable layouts in both orientations.
 */
public abstract class MiFragmentSimpleSlideBinding extends NoVariablesBinding {

    public final ImageView miImage;
    public final TextView miTitle;
    public final TextView miDescription;

    protected MiFragmentSimpleSlideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        miImage = root.findViewById(R.id.mi_image);
        miTitle = root.findViewById(R.id.mi_title);
        miDescription = root.findViewById(R.id.mi_description);
    }
}
