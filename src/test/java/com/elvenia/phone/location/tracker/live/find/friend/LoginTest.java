/*
 * Covers password recovery and login together through the SecurePreferences store that both
 * screens and the test read. recover builds a fresh recovery screen, fills it in and saves,
 * reporting whether it returned to the login; login builds a fresh login screen and submits a
 * password. A right password shows the unlock image, clears the field and opens home only after a
 * delay on the main looper. A wrong one sets an error and also clears the field.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.securepreferences.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static String text(android.app.Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static String storedPassword() {
        // Reads the stored password the way the login does; null means none was saved.
        return new SecurePreferences(RuntimeEnvironment.getApplication()).getString(LoginLocationActivity.KEY, null);
    }

    /** Fills the recovery screen and saves; returns whether it went back to the login. */
    private static boolean recover(int question, String answer, String password) throws Exception {
        ForgetPasswordLocationActivity screen = Robolectric.buildActivity(ForgetPasswordLocationActivity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.question_spinner)).setSelection(question);
        ((EditText) screen.findViewById(R.id.answer_edit_text)).setText(answer);
        ((EditText) screen.findViewById(R.id.new_password_edit_text)).setText(password);
        screen.findViewById(R.id.save_password_button).performClick();
        // If nothing was started, a check failed and the form stayed open.
        Intent back = shadowOf(screen).getNextStartedActivity();
        if (back == null) {
            return false;
        }
        assertEquals(LoginLocationActivity.class.getName(), back.getComponent().getClassName());
        // The return to the login must clear the stack above it, and the recovery screen must
        // finish itself.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return screen.isFinishing();
    }

    private static LoginLocationActivity login(String password) {
        LoginLocationActivity login = Robolectric.buildActivity(LoginLocationActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_password_edit_text)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void passwordSetOnRecoveryUnlocksTheLogin() throws Exception {
        // No answer is stored yet, so any question and answer are accepted and 2468 becomes the
        // password.
        assertTrue(recover(2, "Mrs Lee", "2468"));

        LoginLocationActivity wrong = login("1111");
        assertEquals("Invalid Password", ((EditText) wrong.findViewById(R.id.login_password_edit_text)).getError().toString());
        assertEquals("", text(wrong, R.id.login_password_edit_text));

        LoginLocationActivity right = login("2468");
        ImageView lock = right.findViewById(R.id.login_lock_image_view);
        assertEquals(R.drawable.ic_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // Home is not started at once; advancing the main looper by 500 ms lets the delayed start
        // run.
        assertNull(StartHomeHelpTest.next(right));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(HomeLocationActivity.class, StartHomeHelpTest.next(right));
        assertEquals("", text(right, R.id.login_password_edit_text));

        right.findViewById(R.id.login_forget_password_text_view).performClick();
        assertEquals(ForgetPasswordLocationActivity.class, StartHomeHelpTest.next(right));
    }

    @Test
    public void recoveryNeedsTheStoredQuestionAndAnswer() throws Exception {
        // Traced in order: position 0 is the prompt, an empty answer and an empty password each
        // fail, and nothing is stored. Question 4 with Rex then stores 1357 along with that pair.
        // A wrong answer (Max) or a wrong question (3) keeps 1357, and only question 4 with Rex
        // replaces it with 9999.
        assertFalse(recover(0, "Rex", "1357"));
        assertFalse(recover(4, "", "1357"));
        assertFalse(recover(4, "Rex", ""));
        assertNull(storedPassword());
        assertTrue(recover(4, "Rex", "1357"));
        assertEquals("1357", storedPassword());

        assertFalse(recover(4, "Max", "9999"));
        assertFalse(recover(3, "Rex", "9999"));
        assertEquals("1357", storedPassword());
        assertTrue(recover(4, "Rex", "9999"));
        assertEquals("9999", storedPassword());
    }
}
