/*
 * Sends a verification code for a mode as a suspend call, and maps an error code to a dialog type.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.Outcome;

public interface CodeSender<Send extends WalletRequestBase> {
    Object sendCode(String verifyMode, kotlin.coroutines.Continuation<? super Outcome<? extends Send>> continuation);

    DialogType createSendRequest(String errorCode);
}
