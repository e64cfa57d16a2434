/*
 * Holds the binding-variable ID constants; only _all is defined, with the value 0.
 */
package com.elvenia.phone.location;

public class BR {
    public static final int _all = 0;
}
