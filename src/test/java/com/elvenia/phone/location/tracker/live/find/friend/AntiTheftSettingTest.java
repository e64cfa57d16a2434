/*
 * Drives the anti-theft settings screen and reads Lost_phone_table back through the screen's own
 * database. Opening without the five permissions asks for them, and a grant then stores a default
 * row and opens help; with the permissions granted beforehand, the same happens on open. Save
 * checks ticked numbers, toasts "Saved" and appends a row, and later opens show the last row. Rows
 * build up within a test because every screen opened in it shares the database.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AntiTheftSettingTest {

    /**
     * Listed in the order the screen requests them, since the first test compares the two lists
     * element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};

    private final Application app = RuntimeEnvironment.getApplication();

    private AntiTheftSettingLocation open() {
        // Each call builds a new screen that is already created and resumed; all of them reach the
        // same database.
        return Robolectric.buildActivity(AntiTheftSettingLocation.class).setup().get();
    }

    /** The settings row as the screen reads it: the last one. */
    private String[] savedRow(AntiTheftSettingLocation screen) {
        Cursor cur = screen.Lost_phone_db.rawQuery("SELECT sms, phone_num1, IMEI_check, location_check, phone_lock_check,"
                + " security_code, check_phoneNo, enable_applock FROM Lost_phone_table", null);
        // Reads the last row, as the screen does, since saves add rows rather than replace them.
        cur.moveToLast();
        String[] row = new String[cur.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            row[i] = cur.getString(i);
        }
        cur.close();
        return row;
    }

    private void type(AntiTheftSettingLocation screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void firstOpenAsksPermissionsThenStoresDefaultsAndOpensHelp() throws Exception {
        AntiTheftSettingLocation screen = open();
        // Robolectric records the permission request and also starts the system request activity,
        // so both are checked.
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission reads
        // as granted.
        int[] granted = new int[PERMISSIONS.length];
        screen.onRequestPermissionsResult(AntiTheftSettingLocation.REQUEST_ID_MULTIPLE_PERMISSIONS, PERMISSIONS, granted);
        // The defaults after the grant: an empty message and first number, the three options
        // "checked", code "12345", and 0 in the last two columns.
        assertEquals("[, , checked, checked, checked, 12345, 0, 0]", Arrays.toString(savedRow(screen)));
        assertEquals(HelpLocationActivity.class, StartHomeHelpTest.next(screen));

        // helpme and alertAlarm take a view, passed here as null. Help shows a dialog, and
        // alertAlarm then opens the alarm screen.
        screen.helpme(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.alertAlarm(null);
        assertEquals(LockFailedRingLocationActivity.class, StartHomeHelpTest.next(screen));
    }

    @Test
    public void savedSettingsAreShownOnReopen() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        AntiTheftSettingLocation screen = open();
        assertEquals(HelpLocationActivity.class, StartHomeHelpTest.next(screen));
        type(screen, R.id.phone_num1, "5550101");
        type(screen, R.id.phone_num2, "5550102");
        type(screen, R.id.sms_message, "Found my phone?");
        type(screen, R.id.security_code, "4321");
        // Ticks the second number's box and the app lock, while the location button flips location
        // from checked to unchecked.
        screen.findViewById(R.id.check_phone2).performClick();
        screen.findViewById(R.id.enable_applock).performClick();
        screen.findViewById(R.id.location_btn).performClick();
        screen.findViewById(R.id.Save_settings).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The first number is stored even though its box was left unticked; the last two columns
        // now hold 6 and 1.
        assertEquals("[Found my phone?, 5550101, checked, unchecked, checked, 4321, 6, 1]", Arrays.toString(savedRow(screen)));

        // A second screen reading the same database shows the saved values, including the unticked
        // first box.
        AntiTheftSettingLocation reopened = open();
        assertEquals("5550102", ((EditText) reopened.findViewById(R.id.phone_num2)).getText().toString());
        assertEquals("Found my phone?", ((EditText) reopened.findViewById(R.id.sms_message)).getText().toString());
        assertEquals("4321", ((EditText) reopened.findViewById(R.id.security_code)).getText().toString());
        assertEquals(false, ((CheckBox) reopened.findViewById(R.id.check_phone1)).isChecked());
        assertEquals(true, ((CheckBox) reopened.findViewById(R.id.check_phone2)).isChecked());
        assertEquals(true, ((CheckBox) reopened.findViewById(R.id.enable_applock)).isChecked());
        assertEquals("unchecked", reopened.location_check);
    }

    @Test
    public void tickedEmptyNumberGetsRedHintAndNoSavedToast() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        AntiTheftSettingLocation screen = open();
        screen.findViewById(R.id.check_phone1).performClick();
        screen.findViewById(R.id.Save_settings).performClick();
        EditText phone1 = screen.findViewById(R.id.phone_num1);
        // A ticked box with an empty number puts the warning into the hint, in red, instead of
        // saving.
        assertEquals("Enter a phone number", phone1.getHint().toString());
        assertEquals(Color.RED, phone1.getCurrentHintTextColor());
        // No toast was shown at all in this test, so null proves that Save did not report success.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionButtonsFlipTheirStateAndImage() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        AntiTheftSettingLocation screen = open();
        int[] buttons = {R.id.imei_btn, R.id.location_btn, R.id.securityCode_btn};
        int[] off = {R.drawable.imeinumberunclick, R.drawable.phonelocationunclick, R.drawable.securitycodeunclick};
        int[] on = {R.drawable.imenumberclick, R.drawable.phonelocationclick, R.drawable.securitycodeclick};
        // For each button the first click shows its unclicked image and the second its clicked
        // one. After two clicks all three fields are back to "checked", so the saved row equals
        // the default row.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(off[i], shadowOf(screen.findViewById(buttons[i]).getBackground()).getCreatedFromResId());
            screen.findViewById(buttons[i]).performClick();
            assertEquals(on[i], shadowOf(screen.findViewById(buttons[i]).getBackground()).getCreatedFromResId());
        }
        assertEquals("checked checked checked", screen.IMEI_check + " " + screen.location_check + " " + screen.phone_lock);
        screen.findViewById(R.id.Save_settings).performClick();
        assertEquals("[, , checked, checked, checked, 12345, 0, 0]", Arrays.toString(savedRow(screen)));
    }

    @Test
    public void cancelledPermissionWarningLeavesTogglesWorking() {
        AntiTheftSettingLocation screen = open();
        // With a rationale due for READ_PHONE_STATE and all five permissions denied, the screen
        // shows a warning dialog, which the test cancels rather than answers.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        int[] denied = new int[PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(AntiTheftSettingLocation.REQUEST_ID_MULTIPLE_PERMISSIONS, PERMISSIONS, denied);
        ShadowDialog.getLatestDialog().cancel();
        screen.findViewById(R.id.imei_btn).performClick();
        // After the cancel, the IMEI button still responds to a click.
        assertEquals("checked", screen.IMEI_check);
    }

    @Test
    public void refusedSimSerialStoresNothingInsteadOfCrashing() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The app holds the permission, but the telephony shadow refuses READ_PHONE_STATE, so
        // reading the SIM serial fails.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        AntiTheftSettingLocation screen = open();
        screen.findViewById(R.id.Save_settings).performClick();
        Cursor cur = screen.Lost_phone_db.rawQuery("SELECT Sim_id FROM Lost_phone_table", null);
        // There are two rows: the default stored on open and the one from Save, whose Sim_id holds
        // "Nothing" instead of a serial.
        assertEquals(2, cur.getCount());
        cur.moveToLast();
        assertEquals("Nothing", cur.getString(0));
        cur.close();
    }
}
