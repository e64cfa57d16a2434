package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.heinrichreimersoftware.materialintro.R;

/**
 * material-intro replacement (stubs/): binding of mi_activity_intro.
 */
public class MiActivityIntroBinding extends NoVariablesBinding {

    public final FrameLayout miFrame;
    public final LinearLayout miButtonBar;
    public final Button miButtonBack;
    public final Button miButtonNext;

    MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        miFrame = root.findViewById(R.id.mi_frame);
        miButtonBar = root.findViewById(R.id.mi_button_bar);
        miButtonBack = root.findViewById(R.id.mi_button_back);
        miButtonNext = root.findViewById(R.id.mi_button_next);
    }

    /**
     * Skips the view tag check that generated bindings throw on; a missing id leaves its field
     * null.
     */
    public static MiActivityIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MiActivityIntroBinding(bindingComponent, view);
    }
}
