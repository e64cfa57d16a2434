package com.heinrichreimersoftware.materialintro.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.slide.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * material-intro replacement (stubs/): shows the added slides one at a time with a next button
 * and a back button, which goes one slide back or, set to skip, past the last slide. Going past
 * the last slide calls finish().
 */
public class IntroActivity extends AppCompatActivity {

    public static final int BUTTON_BACK_FUNCTION_BACK = 1;
    public static final int BUTTON_BACK_FUNCTION_SKIP = 2;

    private final List<Slide> slides = new ArrayList<>();
    private MiActivityIntroBinding binding;
    private int buttonBackFunction;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mi_activity_intro);
        binding.miButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSlide(position + 1);
            }
        });
        binding.miButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSlide(buttonBackFunction == BUTTON_BACK_FUNCTION_SKIP ? slides.size() : position - 1);
            }
        });
        setButtonBackFunction(BUTTON_BACK_FUNCTION_BACK);
    }

    public void addSlide(Slide slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            showSlide(0);
        }
    }

    public void setButtonBackFunction(int function) {
        buttonBackFunction = function;
        binding.miButtonBack.setText(function == BUTTON_BACK_FUNCTION_SKIP ? "Skip" : "Back");
    }

    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Unlike material-intro, which pages its slides in a ViewPager, this stub swaps one view into
     * the frame, so there is no swiping between slides.
     */
    private void showSlide(int index) {
        if (index >= slides.size()) {
            finish();
            return;
        }
        if (index < 0) {
            return;
        }
        position = index;
        Slide slide = slides.get(index);
        binding.miFrame.removeAllViews();
        binding.miFrame.addView(slide.createView(getLayoutInflater(), binding.miFrame));
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(this, slide.getBackground()));
        binding.miButtonBar.setBackgroundColor(ContextCompat.getColor(this, slide.getBackgroundDark()));
    }
}
