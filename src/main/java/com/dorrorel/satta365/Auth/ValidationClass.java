/*
 * Field checks for the input screens, built on two helpers. text reads a field trimmed, treating
 * null as empty, and refuse sets the error, moves focus to the field and returns false. Each
 * public check returns true when the field passes, so callers can chain them and stop at the first
 * failure. OpenDigit, OpenPanna and ClosePanna only forward to Digits.
 */
package com.dorrorel.satta365.Auth;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Field checks shared by the bet and withdrawal screens. Each one sets an error on the field and
 * returns false when the field fails it.
 */
public class ValidationClass {

    public boolean Digits(TextInputEditText field, int n) {
        String value = text(field);
        // Length is checked on the trimmed text before the regex. With n = 10, "98765 43210" fails
        // because the inner space makes it eleven characters; n = 1 gives the singular "Enter 1
        // digit".
        if (value.length() != n || !value.matches("[0-9]+")) {
            return refuse(field, "Enter " + n + " digit" + (n == 1 ? "" : "s"));
        }
        return true;
    }

    public boolean OpenDigit(TextInputEditText field, int n) {
        return Digits(field, n);
    }

    public boolean OpenPanna(TextInputEditText field, int n) {
        return Digits(field, n);
    }

    public boolean ClosePanna(TextInputEditText field, int n) {
        return Digits(field, n);
    }

    public boolean Points(TextInputEditText field) {
        String value = text(field);
        // The regex runs first, so parseLong never sees a non-digit. Zero, such as "000", is
        // refused. A digit string longer than a long holds, such as twenty nines, still makes
        // parseLong throw NumberFormatException.
        if (!value.matches("[0-9]+") || Long.parseLong(value) <= 0) {
            return refuse(field, "Enter Points");
        }
        return true;
    }

    public boolean WPoints(TextInputEditText field, String message, String withdrawable) {
        String value = text(field);
        // Below 460 the caller's own message is shown: "459" fails here, while "460" goes on to
        // the balance check.
        if (!value.matches("[0-9]+") || Long.parseLong(value) < 460) {
            return refuse(field, message);
        }
        // withdrawable must be a digit string after trimming, or parseLong throws. With
        // withdrawable "1000", the value "1500" is refused with "Only 1000 Points can be
        // withdrawn.".
        if (Long.parseLong(value) > Long.parseLong(withdrawable.trim())) {
            return refuse(field, "Only " + withdrawable.trim() + " Points can be withdrawn.");
        }
        return true;
    }

    public boolean Holdername(TextInputEditText field) {
        return notEmpty(field, "Enter Account Holder Name");
    }

    public boolean Bankname(TextInputEditText field) {
        return notEmpty(field, "Enter Bank Name");
    }

    public boolean Accountnumber(TextInputEditText field) {
        // Digits only, of any length. An empty field fails because + needs at least one digit.
        if (!text(field).matches("[0-9]+")) {
            return refuse(field, "Enter Account Number");
        }
        return true;
    }

    public boolean ConfirmAccountnumber(TextInputEditText account, TextInputEditText confirm) {
        // The error goes on the confirm field, so the first field keeps its text and no error.
        if (!text(account).equals(text(confirm))) {
            return refuse(confirm, "Account Numbers do not match");
        }
        return true;
    }

    public boolean IFSC(TextInputEditText field) {
        // Upper-casing first lets lowercase input pass. The pattern is four letters, a zero, then
        // six letters or digits, eleven characters in all.
        if (!text(field).toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return refuse(field, "Enter a valid IFSC");
        }
        return true;
    }

    private boolean notEmpty(TextInputEditText field, String message) {
        if (text(field).isEmpty()) {
            return refuse(field, message);
        }
        return true;
    }

    private boolean refuse(TextInputEditText field, String message) {
        field.setError(message);
        field.requestFocus();
        return false;
    }

    private String text(TextInputEditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }
}
