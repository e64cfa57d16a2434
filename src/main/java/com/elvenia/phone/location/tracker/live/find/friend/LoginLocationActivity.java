/*
 * Guards the app behind a password. The stored password is read once from SecurePreferences under
 * KEY when the screen is created, and the login button compares the typed text with it exactly. A
 * match shows the unlocked image and opens HomeLocationActivity after a 500 ms delay; a mismatch
 * clears the field and shows an error. The forgotten-password link opens
 * ForgetPasswordLocationActivity, and back closes the activities of this task's affinity.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.securepreferences.SecurePreferences;

public class LoginLocationActivity extends AppCompatActivity {

    ImageView imageViewLock;
    EditText editTextLoginPassword;
    ImageButton buttonLogin;
    TextView textViewForgetPassword;
    /**
     * Preference key under which the password is read.
     */
    public static final String KEY = "password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_location);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");


        imageViewLock = findViewById(R.id.login_lock_image_view);
        editTextLoginPassword = findViewById(R.id.login_password_edit_text);
        buttonLogin = findViewById(R.id.button_login);
        textViewForgetPassword = findViewById(R.id.login_forget_password_text_view);

        // Read only here, so a password changed while this activity stays alive is not seen until
        // it is recreated; with nothing stored the default is the empty string, which an empty
        // field matches.
        final String password = new SecurePreferences(this).getString(KEY, "");

        /*
         *
         * LOGIN BUTTON: ON MATCHING STORED PASSWORD REDIRECT TO HOME
         *
         * */
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editTextLoginPassword.getText().toString().equals(password)) {

                    imageViewLock.setImageResource(R.drawable.ic_unlock);

                    Handler handler = new Handler();
                    // The 500 ms pause leaves the unlocked image visible before the home screen
                    // starts, and the field is cleared so the password is gone on return.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            startActivity(new Intent(LoginLocationActivity.this, HomeLocationActivity.class));
                            editTextLoginPassword.setText("");
                        }
                    }, 500);
                } else {
                    editTextLoginPassword.setError("Invalid Password");
                    editTextLoginPassword.setText("");
                    editTextLoginPassword.requestFocus();
                }
            }
        });

        /*
         *
         * FORGET PASSWORD OPENS THE RECOVERY SCREEN
         *
         * */

        textViewForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(LoginLocationActivity.this, ForgetPasswordLocationActivity.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, then finishAffinity also finishes the
        // activities below it in the task with the same affinity, so back leaves the app instead
        // of revealing the screens behind login.
        finishAffinity();
    }
}
