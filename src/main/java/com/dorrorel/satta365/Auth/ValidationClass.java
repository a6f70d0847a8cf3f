package com.dorrorel.satta365.Auth;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Field checks shared by the bet and withdrawal screens. Each one sets an error on the field and
 * returns false when the field fails it.
 */
public class ValidationClass {

    public boolean Digits(TextInputEditText field, int n) {
        String value = text(field);
        if (value.length() != n || !value.matches("[0-9]+")) {
            field.setError("Enter " + n + " digit" + (n == 1 ? "" : "s"));
            field.requestFocus();
            return false;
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
        if (!value.matches("[0-9]+") || Long.parseLong(value) <= 0) {
            field.setError("Enter Points");
            field.requestFocus();
            return false;
        }
        return true;
    }

    public boolean WPoints(TextInputEditText field, String message, String withdrawable) {
        String value = text(field);
        if (!value.matches("[0-9]+") || Long.parseLong(value) < 460) {
            field.setError(message);
            field.requestFocus();
            return false;
        }
        if (Long.parseLong(value) > Long.parseLong(withdrawable.trim())) {
            field.setError("Only " + withdrawable.trim() + " Points can be withdrawn.");
            field.requestFocus();
            return false;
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
        if (!text(field).matches("[0-9]+")) {
            field.setError("Enter Account Number");
            field.requestFocus();
            return false;
        }
        return true;
    }

    public boolean ConfirmAccountnumber(TextInputEditText account, TextInputEditText confirm) {
        if (!text(account).equals(text(confirm))) {
            confirm.setError("Account Numbers do not match");
            confirm.requestFocus();
            return false;
        }
        return true;
    }

    public boolean IFSC(TextInputEditText field) {
        if (!text(field).toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            field.setError("Enter a valid IFSC");
            field.requestFocus();
            return false;
        }
        return true;
    }

    private boolean notEmpty(TextInputEditText field, String message) {
        if (text(field).isEmpty()) {
            field.setError(message);
            field.requestFocus();
            return false;
        }
        return true;
    }

    private String text(TextInputEditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }
}
