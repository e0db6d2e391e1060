/*
 * Sets a new theme value on the LiveData with setValue, which must run on the main thread.
 */
package app.wallet.ui;

import androidx.lifecycle.MutableLiveData;

public final class StatusBarThemeUtil {
    public static final void postStatusBarTheme(int backgroundArg, boolean light, MutableLiveData<WalletStatusBarTheme> target) {
        target.setValue(new WalletStatusBarTheme(backgroundArg, light));
    }
}
