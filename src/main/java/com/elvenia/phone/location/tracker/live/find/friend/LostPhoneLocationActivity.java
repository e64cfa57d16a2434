/*
 * Offers the lost-phone actions: click handlers open the security code settings, the alarm sound
 * screen, or a choice dialog. The dialog records the chosen action (ring alarm, find location or
 * lock device) in three static flags and opens ContactListLocationActivity. The lock choice first
 * passes through a second dialog whose OK button stores the typed text in the static password
 * field. Because the flags and password are static, they outlive this instance and can be read
 * without a reference to it; onCreate resets the flags to 0.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LostPhoneLocationActivity extends AppCompatActivity {

    Dialog dialog;
    Dialog setPasswordDialog;
    EditText ePassword;
    /**
     * Set only by the password dialog's OK button, which accepts any text, including an empty one.
     */
    static String password;

    /**
     * After a choice in the dialog exactly one of the three flags is 1; after onCreate all are 0.
     */
    static int ringAlarmClick;
    static int findLocClick;
    static int lockDeviceClick;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lost_phone_setting_activity_location);

        /*
         * 
         * FOR ADS  
         *
         * */

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView1.loadAd(adRequest1);

        context = this;
        /*
         *
         * INITIALIZING TO ZERO
         *
         * */

        ringAlarmClick = 0;
        findLocClick = 0;
        lockDeviceClick = 0;
    }

    /*
     *
     * GO TO SECURITY CODE INTENT
     *
     * */

    public void gotoSecurityCode(View v) {

        // Public and taking a View, the signature that an android:onClick layout attribute
        // requires.
        startActivity(new Intent(LostPhoneLocationActivity.this, AntiTheftSettingLocation.class));

    }

    /*
     *
     * GO TO ALARM SELECTION  INTENT
     *
     * */


    public void gotoChangeAlarm(View v) {

        // Opens LockFailedRingLocationActivity, which starts the tracking service as soon as it is
        // created.
        startActivity(new Intent(LostPhoneLocationActivity.this, LockFailedRingLocationActivity.class));

    }

    /*
     *
     * GO TO SELECTION OF LOCATION OPTION
     *
     * */

    public void gotoselection(View v) {
        showChoiceDialog(LostPhoneLocationActivity.this);
    }

    public void backToParent(View v) {
        finish();
    }

    /*
     *
     * DIALOG FOR CHOOSING ALARM, LOCATION OR LOCK
     *
     * */

    public void showChoiceDialog(final Context contextd) {
        contextd.getPackageName();
        // Builds a new untitled dialog on each call and shows it before wiring its three buttons.
        dialog = new Dialog(contextd);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_list_location);
        dialog.show();


        final Button alarm = dialog.findViewById(R.id.alarm);
        final Button location = dialog.findViewById(R.id.location);
        final Button Lock = dialog.findViewById(R.id.lock);

        alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are set before startActivity so the contact list sees this choice:
                // ring alarm is 1 and the other two are 0.
                ringAlarmClick = 1;
                findLocClick = 0;
                lockDeviceClick = 0;

                Intent contactList = new Intent(LostPhoneLocationActivity.this, ContactListLocationActivity.class);
                startActivity(contactList);
                dialog.dismiss();


            }
        });


        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ringAlarmClick = 0;
                // Location choice: findLocClick is 1 and the other two are 0.
                findLocClick = 1;
                lockDeviceClick = 0;

                Intent contactList = new Intent(LostPhoneLocationActivity.this, ContactListLocationActivity.class);
                startActivity(contactList);
                dialog.dismiss();


            }
        });


        Lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Lock choice: lockDeviceClick is 1 and the other two are 0; the contact list
                // opens only after the password dialog's OK.
                ringAlarmClick = 0;
                findLocClick = 0;
                lockDeviceClick = 1;
                // The password dialog belongs to this screen's window, like the action dialog.
                setPassworddialog(contextd);
                dialog.dismiss();


            }
        });


    }

    /*
     *
     * IF LOCK DEVICE THEN TO GET THE PASSWORD DIALOG
     *
     * */
    public void setPassworddialog(final Context contextd) {
        contextd.getPackageName();
        setPasswordDialog = new Dialog(contextd);
        setPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setPasswordDialog.setContentView(R.layout.dialog_set_password_location);
        // TYPE_APPLICATION keeps the dialog an ordinary application window, and the soft keyboard
        // is asked to appear so the password can be typed at once.
        setPasswordDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        setPasswordDialog.show();

        final Button OKbtn = setPasswordDialog.findViewById(R.id.set_password_ok_button);
        ePassword = setPasswordDialog.findViewById(R.id.set_password_edit_text);
        setPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        final Button Cancelbtn = setPasswordDialog.findViewById(R.id.set_password_cancel_button);

        OKbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored before the contact list starts, so that screen can read it.
                password = ePassword.getText().toString();

                Intent contactList = new Intent(LostPhoneLocationActivity.this, ContactListLocationActivity.class);
                startActivity(contactList);

                setPasswordDialog.dismiss();


            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; lockDeviceClick stays 1 and password keeps its
                // earlier value.
                setPasswordDialog.dismiss();

            }
        });


    }


}
