package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmPasscodeCallback
import com.garravio.sdk.wallet.NewPasscodeData

/**
 * Sends the new passcode with the old one wrapped for confirmation.
 */
suspend fun WalletRepo.checkResetPasscode(
    sessionId: String, userId: String,
    passcode: String, oldPass: String,
) = api.getApi().resetTransactionPasscode(
    sessionId, userId, NewPasscodeData(passcode, false, ConfirmPasscodeCallback(oldPass))
)
