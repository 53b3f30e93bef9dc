package com.torrora.android.sdk.ui.login;

/**
 * Rules of the account forms' fields.
 */
public class InputValidator {

    /**
     * An account or email: 4 to 32 letters, digits or @ . _ + -; null is not valid.
     */
    public static boolean isValid(String account) {
        return account != null && account.matches("[A-Za-z0-9@._+-]{4,32}");
    }

    /**
     * Same rule as isValid.
     */
    public static boolean isValidAccount(String account) {
        return isValid(account);
    }

    /**
     * A phone number, the account a new user registers: 5 to 20 digits, optionally after "+".
     */
    public static boolean isValidRegisterAccount(String account) {
        return account != null && account.matches("\\+?[0-9]{5,20}");
    }

    /**
     * 6 to 20 visible ASCII characters.
     */
    public static boolean isValidPassword(String password) {
        // Space is excluded, as in InputFilterFactory. For example, a password of 5 or 21
        // characters fails.
        return password != null && password.matches("[\\x21-\\x7E]{6,20}");
    }
}
