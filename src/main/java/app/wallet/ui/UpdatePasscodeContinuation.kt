/*
 * Holds the arguments for one passcode change and sends them to updateTransactionPasscode when
 * invoked, returning that call's result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Grant
import com.garravio.sdk.wallet.NewPasscodeData

internal class UpdatePasscodeContinuation(
    private val repo: WalletRepo,
    private val userId: String,
    private val oldPasscode: String,
    private val newPasscode: String,
    private val confirmPasscode: String,
) {
    /**
     * userId and oldPasscode are passed directly; newPasscode goes in NewPasscodeData with
     * isConfirmation fixed at true and confirmPasscode as the Grant code.
     */
    suspend fun invoke() = repo.api.api.updateTransactionPasscode(userId, oldPasscode, NewPasscodeData(newPasscode = newPasscode, isConfirmation = true, grant = Grant(code = confirmPasscode)))
}
