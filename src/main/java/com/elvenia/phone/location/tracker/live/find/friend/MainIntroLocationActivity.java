/*
 * Runs a full-screen intro built on the material-intro IntroActivity: five text-and-image slides
 * describe the app's features, and a final fragment slide shows a custom layout. The back control
 * is set to act as skip. Any call to finish() that ends the intro opens HomeLocationActivity
 * first, so the user lands on the home screen afterwards.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

public class MainIntroLocationActivity extends IntroActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The back control acts as skip rather than stepping to the previous slide.
        setButtonBackFunction(BUTTON_BACK_FUNCTION_SKIP);
        setFullscreen(true);

        // Every slide turns scrolling off, so text longer than the layout cannot be scrolled into
        // view; slides two to five share the color_tutorial_two colours.
        addSlide(new SimpleSlide.Builder()
                .title("Welcome")
                .description("Welcome to Phone Tracker Anti Theft")
                .image(R.drawable.tutorial_one)
                .background(R.color.color_tutorial_one)
                .backgroundDark(R.color.color_dark_tutorial_one)
                .scrollable(false)
                .build());

        // Html.fromHtml treats the \n as plain whitespace, so the bold Note follows on the same
        // line rather than on a new one.
        addSlide(new SimpleSlide.Builder()
                .title("Anti Theft")
                .description(Html.fromHtml("Activate or Deactivate the Anti Theft Service\n" +
                        "<b>Note:</b> Deactivate protection before uninstall"))
                .image(R.drawable.tutorial_three)
                .background(R.color.color_tutorial_two)
                .backgroundDark(R.color.color_dark_tutorial_two)
                .scrollable(false) // Sets whether the slide should be scrollable if its contents are too long to fit the layout.
                .build());

        addSlide(new SimpleSlide.Builder()
                .title("Find Location")
                .description("Find Location of Friend or Device by Selecting from Contacts List")
                .image(R.drawable.tutorial_four)
                .background(R.color.color_tutorial_two)
                .backgroundDark(R.color.color_dark_tutorial_two)
                .scrollable(false)
                .build());

        addSlide(new SimpleSlide.Builder()
                .title("Device Alarm")
                .description("Find Device by Sounding the Alarm Even in Silent Mode")
                .image(R.drawable.tutorial_five)
                .background(R.color.color_tutorial_two)
                .backgroundDark(R.color.color_dark_tutorial_two)
                .scrollable(false)
                .build());

        addSlide(new SimpleSlide.Builder()
                .title("Send Location")
                .description("Send Your Current Location to Anyone")
                .image(R.drawable.tutorial_six)
                .background(R.color.color_tutorial_two)
                .backgroundDark(R.color.color_dark_tutorial_two)
                .scrollable(false)
                .build());

        // The last slide shows the fragment_tutorial_seven_location layout instead of a title,
        // text and image, on its own color_tutorial_seven background.
        addSlide(new FragmentSlide.Builder()
                .background(R.color.color_tutorial_seven)
                .backgroundDark(R.color.color_dark_tutorial_two)
                .fragment(R.layout.fragment_tutorial_seven_location)
                .build());

    }

    /**
     * Opens the home screen in place of the intro, which is finished.
     */
    @Override
    public void finish() {
        // Any code that ends the intro through finish() gets this launch, so nothing else needs to
        // start the home screen.
        Intent intent = new Intent(this, HomeLocationActivity.class);
        startActivity(intent);
        super.finish();
    }



}
