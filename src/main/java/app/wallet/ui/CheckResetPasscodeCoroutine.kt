/*
 * Resets the transaction passcode through the API, passing the old passcode as the grant.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Grant
import com.garravio.sdk.wallet.NewPasscodeData

suspend fun WalletRepo.checkResetPasscode(
    sessionId: String, userId: String,
    passcode: String, oldPass: String,
) = api.api.resetTransactionPasscode(
    sessionId, userId, NewPasscodeData(passcode, false, Grant(oldPass))
)
