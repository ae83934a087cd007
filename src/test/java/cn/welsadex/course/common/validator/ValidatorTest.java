/*
 * Pins what four singleton validators accept and refuse, for phone numbers, e-mail addresses,
 * passwords and IP addresses. Each is driven only through isValid, and each gets a null case,
 * which must give false rather than throw. A change to any of their patterns surfaces here as one
 * failing case.
 */
package cn.welsadex.course.common.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidatorTest {

    /** Registration and reset tell a phone account from an e-mail account. */
    @Test
    public void phoneNumberIsElevenDigitMobile() {
        // Eleven digits starting with 1 pass, with 3 or 9 as the second digit. Each of these
        // fails: ten digits, twelve digits, a second digit of 2, a first digit of 2, and a letter
        // in the last place.
        PhoneNumberValidator phone = PhoneNumberValidator.getInstance();
        assertTrue(phone.isValid("13812345678"));
        assertTrue(phone.isValid("19912345678"));
        assertFalse(phone.isValid("1381234567"));
        assertFalse(phone.isValid("138123456789"));
        assertFalse(phone.isValid("12812345678"));
        assertFalse(phone.isValid("23812345678"));
        assertFalse(phone.isValid("1381234567a"));
        assertFalse(phone.isValid(null));
    }

    @Test
    public void emailNeedsNameAtDomain() {
        // A phone number must fail here, so a single account string cannot pass both the phone and
        // the e-mail check. A missing domain and a missing @ each fail as well.
        EmailValidator email = EmailValidator.getInstance();
        assertTrue(email.isValid("zhang.san@example.com"));
        assertFalse(email.isValid("zhang.san@"));
        assertFalse(email.isValid("zhang.example.com"));
        assertFalse(email.isValid("13812345678"));
        assertFalse(email.isValid(null));
    }

    /** 6 to 32 visible ASCII characters; the reset and change screens rely on isValid alone. */
    @Test
    public void passwordLengthAndCharacters() {
        PasswordValidator password = PasswordValidator.getInstance();
        // MIN_LENGTH is public and must stay 6, the same lower bound that isValid and
        // isLengthValid enforce.
        assertEquals(6, PasswordValidator.MIN_LENGTH);
        assertTrue(password.isValid("abc123"));
        // A 31-character mix of letters, digits and punctuation passes, and so do exactly 32
        // digits, which is the upper bound.
        assertTrue(password.isValid("Ab1!@#$%^&*()_+-=[]{};:,.<>/?~x"));
        assertTrue(password.isValid("12345678901234567890123456789012"));
        // Five characters fail, and so do thirty-three characters, an inner space and non-ASCII
        // letters.
        assertFalse(password.isValid("abc12"));
        assertFalse(password.isValid("123456789012345678901234567890123"));
        assertFalse(password.isValid("abc 123"));
        assertFalse(password.isValid("密码abcdef"));
        assertFalse(password.isValid(null));
        // isLengthValid takes a bare count, so the bounds can be checked without building strings:
        // 5 and 33 fail, while 6 and 32 pass.
        assertFalse(password.isLengthValid(5));
        assertTrue(password.isLengthValid(6));
        assertTrue(password.isLengthValid(32));
        assertFalse(password.isLengthValid(33));
    }

    @Test
    public void ipAddressHasFourOctetsUpTo255() {
        IpValidator ip = IpValidator.getInstance();
        // 255 in every octet is the largest accepted address, and 256 in the first octet fails.
        // Three octets and five octets each fail too.
        assertTrue(ip.isValid("192.168.0.1"));
        assertTrue(ip.isValid("255.255.255.255"));
        assertFalse(ip.isValid("256.1.1.1"));
        assertFalse(ip.isValid("1.2.3"));
        assertFalse(ip.isValid("1.2.3.4.5"));
        assertFalse(ip.isValid(null));
    }
}
