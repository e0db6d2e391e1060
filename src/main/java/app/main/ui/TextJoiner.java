/*
 * Concatenates the prefix, the activity's toString() and the suffix. A null activity or suffix
 * becomes the text null, while a null prefix throws NullPointerException.
 */
package app.main.ui;

import android.app.Activity;

public final class TextJoiner {
    public static String concat(String prefix, Activity baseActivity, String suffix) {
        return new StringBuilder(prefix).append(baseActivity).append(suffix).toString();
    }
}
