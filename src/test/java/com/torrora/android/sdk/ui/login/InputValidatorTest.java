/*
 * Pins InputValidator's three checks with accepted and rejected samples at the edges of each rule.
 */
package com.torrora.android.sdk.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputValidatorTest {

    @Test
    public void accountsAndEmails() {
        assertTrue(InputValidator.isValid("player1"));
        assertTrue(InputValidator.isValid("a.b+c@mail.co"));
        assertFalse(InputValidator.isValid(null));
        // Three characters are too short; the 34-character string two lines down is too long.
        assertFalse(InputValidator.isValid("abc"));
        assertFalse(InputValidator.isValid("two words"));
        assertFalse(InputValidator.isValid("x123456789012345678901234567890123"));
    }

    @Test
    public void registerAccountIsAPhoneNumber() {
        assertTrue(InputValidator.isValidRegisterAccount("+821012345678"));
        assertFalse(InputValidator.isValidRegisterAccount("player1"));
        // A plain name and four digits are rejected; a plus sign followed by digits passes.
        assertFalse(InputValidator.isValidRegisterAccount("1234"));
    }

    @Test
    public void passwordsAreSixToTwentyVisibleCharacters() {
        assertTrue(InputValidator.isValidPassword("s3cret!"));
        assertFalse(InputValidator.isValidPassword("12345"));
        assertFalse(InputValidator.isValidPassword("with space"));
        // 21 characters is one more than twenty; "12345" is one fewer than six.
        assertFalse(InputValidator.isValidPassword("123456789012345678901"));
    }
}
