/*
 * Lists every phone-number row from the contacts provider and texts the tapped one a command.
 * onCreate either loads at once or asks for READ_CONTACTS, and onRequestPermissionsResult loads
 * only on a grant, so after a refusal the list stays empty and shows its empty view. loadContacts
 * fills names and numbers side by side from one cursor, so one list position indexes both.
 * onItemClick uses that position to pick the number, builds the text from the static choice flags,
 * sends it and closes the screen.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts that have a number. Picking one sends it one SMS with the action chosen on
 * LostPhoneLocationActivity: ring alarm, find location, or lock device with the password.
 */
public class ContactListLocationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    public static final int REQUEST_ID_READ_CONTACTS = 4;

    ListView contactList;
    /**
     * Filled in step with numbers, so entry i of each comes from the same cursor row; names is
     * what the adapter shows.
     */
    List<String> names = new ArrayList<>();
    List<String> numbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list_location);

        contactList = findViewById(R.id.contact_list);
        contactList.setEmptyView(findViewById(R.id.contact_list_empty));
        contactList.setOnItemClickListener(this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_ID_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_ID_READ_CONTACTS) {
            // An empty grantResults, as from a cancelled request, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void loadContacts() {
        // Column 0 is the display name and column 1 the number, in the order of this projection.
        // Rows are sorted by display name, and since the query is over phone rows, a contact with
        // two numbers gives two entries.
        Cursor cur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor leaves both lists empty, so the adapter gets an empty list and the empty
        // view shows.
        if (cur != null) {
            while (cur.moveToNext()) {
                names.add(cur.getString(0));
                numbers.add(cur.getString(1));
            }
            cur.close();
        }
        contactList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes numbers the same way it indexes names because both were filled from the
        // same rows. The text goes as a single message with no sent or delivery callbacks.
        SmsManager.getDefault().sendTextMessage(numbers.get(position), null, actionMessage(), null, null);
        Toast.makeText(this, "Sent to " + names.get(position), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Checks ring alarm first, then find location, and falls back to the lock text whenever
     * neither flag is 1, appending the current static password. For example, with both flags 0 and
     * password "9876" the text is "Lock Device 9876".
     */
    private String actionMessage() {
        if (LostPhoneLocationActivity.ringAlarmClick == 1) {
            return "Ring Alarm";
        }
        if (LostPhoneLocationActivity.findLocClick == 1) {
            return "Find Location";
        }
        return "Lock Device " + LostPhoneLocationActivity.password;
    }
}
