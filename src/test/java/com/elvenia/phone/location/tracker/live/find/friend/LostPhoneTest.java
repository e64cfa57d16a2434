/*
 * Tests the lost-phone flow from the choice dialog to the SMS. choose opens the selection dialog
 * and presses one option. That sets one of three static flags and opens the contact list, or, for
 * lock, first shows a password dialog. The contact list reads the Contacts provider registered
 * here, and a tap sends the text built from those flags to the tapped number. The flags and the
 * password are static on LostPhoneLocationActivity, so tests set and read them directly.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LostPhoneTest {

    /** The system's contacts provider, with two phone numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns are the projection the caller asks for, so the values must be
            // in that order: name, then number, as the contact list queries them. Selection and
            // sort are ignored, so Ann stays at position 0 and Bob at 1.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "5550101"});
            cursor.addRow(new Object[]{"Bob", "5550102"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Each test gets a fresh screen that is already created, started and resumed.
     */
    private final LostPhoneLocationActivity screen = Robolectric.buildActivity(LostPhoneLocationActivity.class).setup().get();

    private Dialog choose(int button) throws Exception {
        // gotoselection takes the clicked view, passed here as null.
        screen.gotoselection(null);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Returns the newest dialog; after the lock option this is the password dialog the test
        // types into.
        return ShadowDialog.getLatestDialog();
    }

    private String flags() {
        // The leading "" makes + join strings instead of adding numbers, so flags 1, 0 and 0 give
        // "100" and not 1.
        return LostPhoneLocationActivity.ringAlarmClick + "" + LostPhoneLocationActivity.findLocClick + LostPhoneLocationActivity.lockDeviceClick;
    }

    @Test
    public void eachChoiceSetsItsFlagAndOpensTheContactList() throws Exception {
        choose(R.id.alarm);
        assertEquals("100", flags());
        assertEquals(ContactListLocationActivity.class, StartHomeHelpTest.next(screen));
        choose(R.id.location);
        assertEquals("010", flags());
        assertEquals(ContactListLocationActivity.class, StartHomeHelpTest.next(screen));

        LostPhoneLocationActivity.password = "old";
        Dialog password = choose(R.id.lock);
        assertEquals("001", flags());
        // The password dialog opens as an ordinary application window.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, password.getWindow().getAttributes().type);
        ((EditText) password.findViewById(R.id.set_password_edit_text)).setText("9876");
        password.findViewById(R.id.set_password_cancel_button).performClick();
        // Cancel leaves the static password as it was and starts nothing, while OK stores the
        // typed text and opens the contact list.
        assertEquals("old", LostPhoneLocationActivity.password);
        assertNull(StartHomeHelpTest.next(screen));
        password = choose(R.id.lock);
        ((EditText) password.findViewById(R.id.set_password_edit_text)).setText("9876");
        password.findViewById(R.id.set_password_ok_button).performClick();
        assertEquals("9876", LostPhoneLocationActivity.password);
        assertEquals(ContactListLocationActivity.class, StartHomeHelpTest.next(screen));
    }

    @Test
    public void securityCodeAndAlarmSelectionOpenTheirScreens() throws Exception {
        screen.gotoSecurityCode(null);
        assertEquals(AntiTheftSettingLocation.class, StartHomeHelpTest.next(screen));
        screen.gotoChangeAlarm(null);
        assertEquals(LockFailedRingLocationActivity.class, StartHomeHelpTest.next(screen));
    }

    private ContactListLocationActivity pickSecondContact() {
        // Registers the provider under ContactsContract.AUTHORITY and grants READ_CONTACTS before
        // building the list, so onCreate loads contacts directly instead of asking.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactListLocationActivity list = Robolectric.buildActivity(ContactListLocationActivity.class).setup().get();
        ListView contacts = list.findViewById(R.id.contact_list);
        assertEquals(2, contacts.getCount());
        // Position 1 is Bob, so the SMS goes to 5550102.
        contacts.performItemClick(null, 1, 1);
        return list;
    }

    @Test
    public void pickingAContactSendsTheChosenAction() throws Exception {
        choose(R.id.location);
        pickSecondContact();
        assertEquals("5550102", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Find Location", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("Sent to Bob", ShadowToast.getTextOfLatestToast());

        LostPhoneLocationActivity.password = "9876";
        // ringAlarmClick is still 0 from choosing location, so clearing findLocClick makes the
        // lock text the one sent, with the password appended.
        LostPhoneLocationActivity.findLocClick = 0;
        LostPhoneLocationActivity.lockDeviceClick = 1;
        pickSecondContact();
        assertEquals("Lock Device 9876", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void contactListAsksForContactsAndSaysWhenThereAreNone() {
        ContactListLocationActivity list = Robolectric.buildActivity(ContactListLocationActivity.class).setup().get();
        // Without the grant, the list asks for READ_CONTACTS, loads nothing and shows the empty
        // view.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        ListView contacts = list.findViewById(R.id.contact_list);
        assertEquals(0, contacts.getCount());
        assertEquals(R.id.contact_list_empty, contacts.getEmptyView().getId());
    }
}
