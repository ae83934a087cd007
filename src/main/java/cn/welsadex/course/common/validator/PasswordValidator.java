/*
 * isValid needs a non-null value that passes both the length check and the character pattern.
 */
package cn.welsadex.course.common.validator;

import java.util.regex.Pattern;

/**
 * A password is 6 to 32 visible ASCII characters: letters, digits and symbols, no spaces.
 */
public class PasswordValidator {

    public static final int MIN_LENGTH = 6;

    /**
     * The range 0x21 to 0x7e leaves out the space and the control characters, so "abc 123" fails
     * here, while "abc12" already fails the length check.
     */
    private static final Pattern ALLOWED = Pattern.compile("^[\\x21-\\x7e]*$");

    private static final PasswordValidator instance = new PasswordValidator();

    public static PasswordValidator getInstance() {
        return instance;
    }

    public boolean isValid(String password) {
        return password != null && isLengthValid(password.length())
                && ALLOWED.matcher(password).matches();
    }

    public boolean isLengthValid(int length) {
        return length >= MIN_LENGTH && length <= 32;
    }
}
