/*
 * Message sink that takes either non-null text or a string resource id.
 */
package ui2;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface MessageDisplay {

    void showMessage(@NonNull String msg);

    void showMessageRes(@StringRes int msgId);
}
