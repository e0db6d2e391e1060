package ui.dialog;

import com.torlanix.data.model.login.RegexNumbers;

/** Checks a password against the shop's password rule. */
public final class PasswordValidator {

    private PasswordValidator() {
    }

    /** A password is valid when its length lies within the rule's bounds. */
    public static boolean isValid(CharSequence password, RegexNumbers numbers) {
        int length = password == null ? 0 : password.length();
        return length >= numbers.getMin() && length <= numbers.getMax();
    }
}
