/*
 * Edits and stores the anti-theft settings: two alert phone numbers with tick boxes, an SMS text,
 * a security code, three on/off options, an app-lock flag and the SIM serial. onCreate creates
 * Lost_phone_table if needed and fills the screen from its last row. When the table is empty it
 * writes defaults, first checking and, on API 23 and above, requesting phone state, location and
 * SMS permissions if any are missing. The Save button writes the on-screen values to the table and
 * copies the numbers and message into default shared preferences and two static fields. The three
 * option strings and the check_phoneNo counter stay in fields between loading and saving.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AntiTheftSettingLocation extends AppCompatActivity implements View.OnClickListener {

    /* MARSHMELLO PERMISSION START
     * */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 3;

    /**
     * onCreate reads these columns by index in this order (1 for sms through 10 for
     * enable_applock), so adding or reordering columns would shift those reads.
     */
    static final String CREATE_LOST_PHONE_TABLE = "CREATE TABLE IF NOT EXISTS Lost_phone_table(id TEXT,sms TEXT,phone_num1 TEXT,phone_num2 TEXT,IMEI_check TEXT,location_check TEXT,phone_lock_check TEXT,security_code TEXT,check_phoneNo int,Sim_id TEXT,enable_applock int);";

    /*
    * MARSHMELLO PERMISSION END*/
    EditText phone1, phone2, sms_message, security_code;
    Button save, location_btn, imei_btn, securityCode_btn;
    CheckBox check_1, check_2, check_app_lock;
    SQLiteDatabase Lost_phone_db;

    /**
     * Each holds "checked" or "unchecked", or null before anything is loaded or set, and is
     * written to the table on save.
     */
    String IMEI_check, location_check, phone_lock;
    private String sim_country_code, sim_country_code2;
    /**
     * Sum of the tick-box weights: 2 for the first number and 6 for the second. So 0 means none, 2
     * means the first only, 6 the second only and 8 both. onClick adds or subtracts as the boxes
     * change, and onCreate ticks the boxes from it.
     */
    int check_phoneNo = 0;
    int app_lock;
    private String Sim_id;
    private String Security_code_1;
    /**
     * Static copies of the last saved numbers, set on each Save.
     */
    static String number1;
    static String number2;


    public void alertAlarm(View view) {
        Intent gotostopalarm = new Intent(this, LockFailedRingLocationActivity.class);
        this.startActivity(gotostopalarm);
    }


    /**
     * Read on Save and in setInitialValues to get the SIM serial.
     */
    TelephonyManager myTelephonyMgr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_anti_theft_settings_location);
        // setLayout also looks up the three option buttons, so it must run before any toggle
        // handler uses them.
        setLayout();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        myTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Creates the file and table on first run. This handle stays open for the Save path and
        // the default-writing path.
        Lost_phone_db = this.openOrCreateDatabase("Lost_phone_db", MODE_PRIVATE, null);
        Lost_phone_db.execSQL(CREATE_LOST_PHONE_TABLE);

        phone1 = findViewById(R.id.phone_num1);
        phone2 = findViewById(R.id.phone_num2);
        sms_message = findViewById(R.id.sms_message);
        security_code = findViewById(R.id.security_code);

        save = findViewById(R.id.Save_settings);
        check_1 = findViewById(R.id.check_phone1);
        check_2 = findViewById(R.id.check_phone2);


        check_app_lock = findViewById(R.id.enable_applock);
        //saving the settings
        save.setOnClickListener(this);
        // The tick boxes report through onClick, so check_phoneNo follows each change.
        check_1.setOnClickListener(this);
        check_2.setOnClickListener(this);

        // A second handle to the same database file, opened by its path in this app's data
        // directory.
        SQLiteDatabase Lost_phone_db_check = SQLiteDatabase.openDatabase(getDatabasePath("Lost_phone_db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);

        //get all saved data and check for permission
        Cursor cur = Lost_phone_db_check.rawQuery("SELECT COUNT(*) FROM Lost_phone_table", null);

        // COUNT(*) returns one row, so moving to it and reading column 0 gives the number of
        // stored rows; zero means first setup.
        if (cur != null) {
            cur.moveToLast();
            if (cur.getInt(0) != 0) {
                // Reads the last row returned. Index 9, the SIM serial, is not shown on this
                // screen.
                Cursor resultSet = Lost_phone_db_check.rawQuery("Select * from Lost_phone_table", null);
                resultSet.moveToLast();
                //retrieve messages data from db

                String message = resultSet.getString(1);
                String phone_num_check1 = resultSet.getString(2);
                String phone_num_check2 = resultSet.getString(3);
                IMEI_check = resultSet.getString(4);
                location_check = resultSet.getString(5);
                phone_lock = resultSet.getString(6);
                Security_code_1 = resultSet.getString(7);
                check_phoneNo = resultSet.getInt(8);
                app_lock = resultSet.getInt(10);
                resultSet.close();

                //setText onScreen
                sms_message.setText(message);
                phone1.setText(phone_num_check1);
                phone2.setText(phone_num_check2);
                security_code.setText(Security_code_1);
                // Only a stored 1 ticks the app-lock box.
                check_app_lock.setChecked(app_lock == 1);
            } else {
                //PERMISSION TO CHECK
                if (android.os.Build.VERSION.SDK_INT < 23) {

                    // Below API 23, runtime permissions do not apply, so defaults are written now.
                    // On newer versions, when a request has just been sent, the defaults are
                    // written later from onRequestPermissionsResult.
                    setInitialValues(true);
                } else if (checkAndRequestPermissions()) {
                    // All permissions are already held: store the defaults now.
                    setInitialValues(true);
                }

            }
            cur.close();
        }
        // By this point the counter and option strings come either from the stored row or from
        // setInitialValues on first setup, and the display below reflects whichever ran.
        Lost_phone_db_check.close();
        // displaying checkbox for the data entered
        if (check_phoneNo == 2 || check_phoneNo == 8) {
            // 2 or 8 means the first number was ticked. For example, 8 also ticks the second box
            // below.
            check_1.setChecked(true);
        }
        if (check_phoneNo == 6 || check_phoneNo == 8) {
            check_2.setChecked(true);
        }

        //displaying the button state
        String checked = "checked";
        // TextUtils.equals accepts null, so a missing value leaves the layout's own background in
        // place.
        if (TextUtils.equals(IMEI_check, checked)) {
            findViewById(R.id.imei_btn).setBackgroundResource(R.drawable.imenumberclick);
        }
        if (TextUtils.equals(location_check, checked)) {
            {
                findViewById(R.id.location_btn).setBackgroundResource(R.drawable.phonelocationclick);
            }
        }
        if (TextUtils.equals(phone_lock, checked)) {
            findViewById(R.id.securityCode_btn).setBackgroundResource(R.drawable.securitycodeclick);
        }


        // A second ad view, a native one, is loaded separately from the banner above.
        NativeExpressAdView adViewnative = findViewById(R.id.adViewnative);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adViewnative.loadAd(adRequest2);


    }


    /**
     * Flips between the exact strings "checked" and "unchecked", which are stored in the database
     * as-is. Any other value, or none before a row is stored, counts as unchecked, as onCreate
     * shows it, and flips to checked.
     */
    public void imei_state(View view) {

        if (!TextUtils.equals(IMEI_check, "checked")) {
            // imei_btn is set in setLayout. The new state is kept only in the field until Save
            // writes it.
            imei_btn.setBackgroundResource(R.drawable.imenumberclick);
            IMEI_check = "checked";
        } else {
            imei_btn.setBackgroundResource(R.drawable.imeinumberunclick);
            IMEI_check = "unchecked";
        }
    }

    public void location_state(View view) {
        // Same toggle as imei_state, for the location option.
        if (!TextUtils.equals(location_check, "checked")) {
            location_btn.setBackgroundResource(R.drawable.phonelocationclick);

            location_check = "checked";
        } else {
            location_btn.setBackgroundResource(R.drawable.phonelocationunclick);
            location_check = "unchecked";
        }
    }

    public void securityCode_state(View view) {

        // Same toggle, for the lock option; only the unchecking branch also tags the button.
        if (!TextUtils.equals(phone_lock, "checked")) {
            securityCode_btn.setBackgroundResource(R.drawable.securitycodeclick);

            phone_lock = "checked";

        } else {
            securityCode_btn.setBackgroundResource(R.drawable.securitycodeunclick);
            securityCode_btn.setTag("unclicked");
            phone_lock = "unchecked";


        }
    }


    public void backToParent(View v) {
        // Closes the screen without writing any changes that have not been saved.
        finish();
    }

    public void helpme(View v) {
        // Shows the help layout in a plain dialog.
        final Dialog help = new Dialog(this);
        help.setContentView(R.layout.antitheft_settings_help_location);
        help.setTitle("Anti Theft HelpLocationActivity");

        help.show();
    }

    /**
     * Sizes the options row to the width computed by getOptionsWidth. The height is one third
     * of that width.
     */
    public void setLayout() {
        imei_btn = findViewById(R.id.imei_btn);
        location_btn = findViewById(R.id.location_btn);
        securityCode_btn = findViewById(R.id.securityCode_btn);

        // width and height are of icons and
        // since the layout is 3 rows,
        // divide the height by 3
        LinearLayout.LayoutParams optionsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // getOptionsWidth runs twice with the same display metrics, so width and height stay in a
        // 3:1 ratio.
        optionsLayoutParams.width = getOptionsWidth();
        optionsLayoutParams.height = getOptionsWidth() / 3;
        optionsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        findViewById(R.id.options_layout).setLayoutParams(optionsLayoutParams);


    }

    // width available for the options layout
    private int getOptionsWidth() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        int margin_dp = 10;
        // Converts 10 dp to pixels for this screen's density. The result is three quarters of the
        // screen width minus 10 dp on each side, within integer rounding. Example: a 1080 px wide
        // screen at 3x density gives a 30 px margin; 1080 - 60 = 1020, 1020 / 4 = 255, so the
        // width is 765 px and, in setLayout, the height is 255 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin_dp,
                getResources().getDisplayMetrics());
        // the below formula just aligns the icons
        width = width - (margin * 2) - ((width - (margin * 2)) / 4);
        return width;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.check_phone1:
                // A check box has already toggled when its click arrives, so isChecked gives the
                // new state and its weight is added or removed to match. Example: ticking both
                // boxes from 0 gives 2, then 8; unticking the first then gives 6.
                if (check_1.isChecked()) {
                    check_phoneNo += 2;
                } else {
                    check_phoneNo -= 2;
                }
                break;
            case R.id.check_phone2:
                if (check_2.isChecked()) {
                    check_phoneNo += 6;
                } else {
                    check_phoneNo -= 6;
                }
                break;

            case R.id.Save_settings:

                // The numbers and message also go to default shared preferences under numberone,
                // numbertwo and message; commit writes them before the code continues.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AntiTheftSettingLocation.this);
                SharedPreferences.Editor editor = prefs.edit();

                // Reads the SIM serial again on every save, so the stored value follows the SIM
                // currently in the phone. Without phone state access the placeholder "Nothing" is
                // stored, as on first setup.
                try {
                    Sim_id = myTelephonyMgr.getSimSerialNumber();
                } catch (SecurityException e) {
                    Sim_id = "Nothing";
                }

                //creating strings and storing SMS data
                String sms_val = sms_message.getText().toString();
                String phone_num_val1 = phone1.getText().toString();
                String phone_num_val2 = phone2.getText().toString();
                Security_code_1 = security_code.getText().toString();
                // The app-lock flag is stored as 1 or 0, which matches the check in onCreate.
                app_lock = check_app_lock.isChecked() ? 1 : 0;


                editor.putString("numberone", phone_num_val1);
                editor.putString("numbertwo", phone_num_val2);
                editor.putString("message", sms_val);
                editor.commit();

                number1 = phone_num_val1;
                number2 = phone_num_val2;

                // A ticked box with an empty number gets a red hint. The row is still saved, but
                // the hint holds back the Saved toast below.
                if (TextUtils.equals(phone_num_val1, "") && check_1.isChecked()) {
                    phone1.setHintTextColor(Color.RED);
                    phone1.setHint("Enter a phone number");
                } else {
                    phone1.setHint("");
                }

                if (TextUtils.equals(phone_num_val2, "") && check_2.isChecked()) {
                    phone2.setHintTextColor(Color.RED);

                    phone2.setHint("Enter a phone number");
                } else {
                    phone2.setHint("");
                }
                // Uses the fixed id "1" so the update below can find the row by id.
                ContentValues initialValues = new ContentValues();
                initialValues.put("id", "1");
                initialValues.put("sms", sms_val);
                initialValues.put("phone_num1", phone_num_val1);
                initialValues.put("phone_num2", phone_num_val2);
                initialValues.put("IMEI_check", IMEI_check);
                initialValues.put("location_check", location_check);
                initialValues.put("phone_lock_check", phone_lock);
                initialValues.put("security_code", Security_code_1);
                initialValues.put("check_phoneNo", check_phoneNo);
                initialValues.put("Sim_id", Sim_id);
                initialValues.put("enable_applock", app_lock);


                // insertWithOnConflict returns -1 when the row is not inserted. In that case the
                // row with id 1 is updated with the same values instead.
                long val = Lost_phone_db.insertWithOnConflict("Lost_phone_table", null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);

                if (val == -1) {
                    Lost_phone_db.update("Lost_phone_table", initialValues, "id =1", null);
                }


                // Both hints are empty only when no ticked box is missing its number, so the toast
                // confirms that nothing was flagged.
                if (TextUtils.equals(phone1.getHint(), "") && TextUtils.equals(phone2.getHint(), "")) {
                    Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();


                }
                break;
        }

    }


    /*MARSHMELLLO PERMISSION
    * CHECK FOR PERMISSION START*/
    //PERMISSION TO CHECK
    private boolean checkAndRequestPermissions() {
        // Collects each of the five permissions that is not yet granted and requests them all in
        // one dialog under REQUEST_ID_MULTIPLE_PERMISSIONS. Returns true only when none is
        // missing; false means the answer arrives later in onRequestPermissionsResult.
        int phoneStatePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int locationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int SEND_SMSPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS);
        int RECEIVE_SMSPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECEIVE_SMS);
        int READ_SMSPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (SEND_SMSPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }
        if (RECEIVE_SMSPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (READ_SMSPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Each permission starts out as granted, so one that was held before the request,
                // and is therefore absent from permissions, still counts as granted once the
                // results are merged in.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.SEND_SMS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECEIVE_SMS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_SMS, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for READ_PHONE_STATE and ACCESS_FINE_LOCATION Permissions
                    if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        // Only phone state and location decide this branch. The three SMS
                        // permissions may be refused and the defaults are still written with the
                        // SIM serial lookup allowed.
                        setInitialValues(true);

                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                ) {
                            // When the system indicates a rationale for either permission, OK asks
                            // again, which may lead back here, and Cancel writes the defaults
                            // without the SIM serial.
                            showDialogOK("You must allow \"Find Lost Phone\" to access Phone State and Location otherwise some functionality may not work.Press OK to allow ",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    // proceed with logic by disabling the related features
                                                    setInitialValues(false);

                                                    break;
                                            }
                                        }
                                    });
                        }

                        //permission is denied (and never ask again is  checked)

                        else {
                            // With no rationale indicated for either permission, the defaults go
                            // in without the SIM serial and a toast points to the system settings.
                            setInitialValues(false);
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }

    }

    //SETTING BASED ON PERMISSION
    private void setInitialValues(Boolean value) {
        // true means phone state access was granted, so the real SIM serial is stored. Otherwise,
        // or where the system still refuses the serial (Android 10 and later), the placeholder
        // "Nothing" is stored.
        if (value) {

            try {
                Sim_id = myTelephonyMgr.getSimSerialNumber();
            } catch (SecurityException e) {
                Sim_id = "Nothing";
            }
        } else {
            Sim_id = "Nothing";
        }

        // All three options start checked. onCreate reads these fields afterwards to colour the
        // buttons on first setup.
        IMEI_check = "checked";
        location_check = "checked";
        phone_lock = "checked";


        ContentValues initialValues = new ContentValues();
        // The SMS text comes from whatever the field holds now, while both numbers start empty.
        initialValues.put("id", "1");
        initialValues.put("sms", sms_message.getText().toString());
        // The default code 12345 is stored and also placed in the field, so a later Save keeps it
        // unless the user edits it.
        initialValues.put("security_code", "12345");
        security_code.setText("12345");
        initialValues.put("IMEI_check", IMEI_check);
        initialValues.put("location_check", location_check);
        initialValues.put("phone_lock_check", phone_lock);
        initialValues.put("Sim_id", Sim_id);
        initialValues.put("phone_num1", "");
        initialValues.put("phone_num2", "");

        // Stored as it stands, which is 0 when this is reached straight from onCreate.
        initialValues.put("check_phoneNo", check_phoneNo);
        initialValues.put("enable_applock", "0");


        // Same insert-then-update pattern as Save.
        long val = Lost_phone_db.insertWithOnConflict("Lost_phone_table", null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);

        if (val == -1) {
            Lost_phone_db.update("Lost_phone_table", initialValues, "id =1", null);
        }
        // Each call ends by opening the help screen, whether or not the permissions were granted.
        startActivity(new Intent(AntiTheftSettingLocation.this, HelpLocationActivity.class));

    }

    //SHOW WARNING IF PERMISSION NOT ALLOWED
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        // Both buttons share okListener, which tells them apart by its which argument.
        new AlertDialog.Builder(this)
                .setTitle("Warning!")
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }
    /*
    * CHECK FOR PERMISSION END*/
}
