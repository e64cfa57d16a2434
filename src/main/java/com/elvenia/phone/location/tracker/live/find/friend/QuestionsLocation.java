/*
 * Holds the security-question texts for a spinner, with index 0 as the select prompt.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

public class QuestionsLocation {

    QuestionsLocation()
    {

    }
    String[] spinnerQuestions = {
            "Select Security Question",
            "Name of a childhood friend",
            "Name of favorite teacher",
            "Name of mother's maiden",
            "Name of your favorite pet",
            "Name of your middle school"
    };

    public String getQuestion(int number)
    {
        // Only indexes 0 to 5 are valid; other numbers throw ArrayIndexOutOfBoundsException.
        return spinnerQuestions[number];
    }

    public String[] getArray()
    {
        // Returns the field itself, so a caller changing entries changes this instance.
        return spinnerQuestions;
    }


}
