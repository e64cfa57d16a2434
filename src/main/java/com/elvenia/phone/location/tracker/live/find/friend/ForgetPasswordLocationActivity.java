/*
 * Validates the recovery form in a fixed order and writes question, answer and password together
 * to SecurePreferences. savePassword is the only path: the first failing check sets an error on a
 * field and stops, and only a full pass saves and returns to the login. Whether an answer is
 * already stored decides the mode. With none stored, any question and answer are accepted; with
 * one stored, both the stored question text and the answer must match.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

/**
 * Password recovery by security question. The first time, the question and answer are stored
 * with the password; after that they must match before a new password is stored.
 */
public class ForgetPasswordLocationActivity extends AppCompatActivity {

    /**
     * These keys live in the same SecurePreferences store as LoginLocationActivity.KEY, so all
     * three values go out in one edit.
     */
    public static final String KEY_QUESTION = "question";
    public static final String KEY_ANSWER = "answer";

    Spinner spinnerQuestion;
    EditText editTextAnswer;
    EditText editTextNewPassword;
    QuestionsLocation questions = new QuestionsLocation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_location);

        spinnerQuestion = findViewById(R.id.question_spinner);
        editTextAnswer = findViewById(R.id.answer_edit_text);
        editTextNewPassword = findViewById(R.id.new_password_edit_text);
        spinnerQuestion.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, questions.getArray()));

        findViewById(R.id.save_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePassword();
            }
        });
    }

    private void savePassword() {
        SecurePreferences prefs = new SecurePreferences(this);
        int number = spinnerQuestion.getSelectedItemPosition();
        // The answer is trimmed before it is checked and stored, so " Rex " matches "Rex"; the
        // password is kept exactly as typed.
        String answer = editTextAnswer.getText().toString().trim();
        String password = editTextNewPassword.getText().toString();
        String storedAnswer = prefs.getString(KEY_ANSWER, null);

        // Index 0 is the prompt, not a question.
        if (number <= 0) {
            editTextAnswer.setError("Select a security question");
        } else if (answer.isEmpty()) {
            editTextAnswer.setError("Enter the answer");
        } else if (password.isEmpty()) {
            editTextNewPassword.setError("Enter a new password");
        } else if (storedAnswer != null && !(questions.getQuestion(number).equals(prefs.getString(KEY_QUESTION, null))
                && answer.equals(storedAnswer))) {
            editTextAnswer.setError("Wrong question or answer");
        } else {
            // commit writes synchronously, so the login started next already reads the new
            // password.
            prefs.edit().putString(KEY_QUESTION, questions.getQuestion(number)).putString(KEY_ANSWER, answer)
                    .putString(LoginLocationActivity.KEY, password).commit();
            Toast.makeText(this, "Password saved", Toast.LENGTH_SHORT).show();
            // The login reads the password only when it is created, so it opens anew.
            startActivity(new Intent(this, LoginLocationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
}
