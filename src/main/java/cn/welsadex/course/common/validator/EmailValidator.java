/*
 * One shared instance. isValid is false for null and otherwise needs the whole string to match
 * Android's email address pattern.
 */
package cn.welsadex.course.common.validator;

import android.util.Patterns;

public class EmailValidator {

    private static final EmailValidator instance = new EmailValidator();

    public static EmailValidator getInstance() {
        return instance;
    }

    public boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
