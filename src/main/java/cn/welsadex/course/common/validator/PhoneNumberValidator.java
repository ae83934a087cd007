/*
 * One shared instance; null is never valid.
 */
package cn.welsadex.course.common.validator;

import java.util.regex.Pattern;

/**
 * A mainland China mobile number: 11 digits starting with 13 to 19.
 */
public class PhoneNumberValidator {

    /**
     * A second digit of 0 to 2 fails, and so does any string of 10 or 12 digits, because the
     * anchors make the match cover the whole value.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final PhoneNumberValidator instance = new PhoneNumberValidator();

    public static PhoneNumberValidator getInstance() {
        return instance;
    }

    public boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
