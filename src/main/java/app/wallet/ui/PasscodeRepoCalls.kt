package app.wallet.ui

import com.garravio.sdk.wallet.CreateTransactionPasscodeRequest
import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.awaitResponseResult

/** The first passcode of a user being activated: the first entry, checked against the shop's rules. */
suspend fun WalletRepo.checkPasscode(token: String, userUuid: String, passcode: String): Outcome<WalletRequestBase> =
    awaitResponseResult { api.api.createTransactionPasscode(token, userUuid, CreateTransactionPasscodeRequest(passcode)) }

/** The first passcode's second entry, which sets it when it matches the first. */
suspend fun WalletRepo.setPasscode(token: String, userUuid: String, passcode: String): Outcome<WalletRequestBase> =
    awaitResponseResult { api.api.createTransactionPasscode(token, userUuid, CreateTransactionPasscodeRequest(passcode)) }

/** A new passcode under a grant: the first entry, checked. */
suspend fun WalletRepo.getStoredValueFunction(token: String, userUuid: String, passcode: String, grantCode: String): Outcome<WalletRequestBase> =
    awaitResponseResult { checkResetPasscode(token, userUuid, passcode, grantCode) }

/** A new passcode under a grant: the second entry, which sets it. */
suspend fun WalletRepo.updatePasscode(token: String, userUuid: String, passcode: String, grantCode: String): Outcome<WalletRequestBase> =
    awaitResponseResult { UpdatePasscodeContinuation(this, token, userUuid, passcode, grantCode).invoke() }
