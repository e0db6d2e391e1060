/*
 * Runs one stored-value request as a suspend callback and turns the reply into view model state.
 * It reads the token, user, request token and currency from the view model and adds the
 * constructor's payment values. It then calls repo.createStoredValue and passes the outcome to
 * handleOutcome, which takes one lambda per result kind. The fail and success lambdas both start
 * by replacing requestToken with a fresh random UUID, so a later call sends a new token. isLoading
 * is cleared only in onComplete.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.IdType
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class StoredValueConfirm(
    private val viewModel: StoredValueViewModel,
    private val paymentMethodId: String?,
    private val passcode: String?,
    private val amount: Int,
    private val storedValueCode: String?,
    private val transactionId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Values are read from the view model at call time, so the requestToken sent is whichever
        // one the last fail or success left behind.
        val outcome = viewModel.repo.createStoredValue(
            accessToken = viewModel.accessToken,
            userUuid = viewModel.user.uuid,
            requestToken = viewModel.requestToken,
            paymentMethodId = paymentMethodId,
            passcode = passcode,
            amount = amount,
            storedValueCode = storedValueCode,
            transactionId = transactionId,
            currency = viewModel.currency
        )
        viewModel.handleOutcome(
            outcome = outcome,
            onFail = { error ->
                viewModel.requestToken = UUID.randomUUID().toString()

                // Server中存在されないエラーコード場合SystemErrorとする
                val errorCode = ApiErrorCode.values().firstOrNull {
                    // Enum names are compared ignoring case, so "grantincorrect" matches
                    // GrantIncorrect; a null code matches nothing.
                    it.name.equals(error.body.errorCode, ignoreCase = true)
                } ?: ApiErrorCode.SystemError
                if (errorCode == ApiErrorCode.GrantIncorrect) {
                    // A rejected passcode is cleared and reported through grantIncorrect instead
                    // of errorEvent; isProcessing is not reset on this path.
                    viewModel.pendingPasscode = null
                    viewModel.grantIncorrect.value = true
                } else {
                    viewModel.errorEvent.value = when (errorCode) {
                        // Deposit limit codes post null, InternalError a temporary error,
                        // AccountBalanceIsNull a feature error, and every other code, SystemError
                        // included, a fatal one.
                        ApiErrorCode.DepositLessThanLowerLimit,
                        ApiErrorCode.DepositMoreThanUpperLimit,
                        ApiErrorCode.DepositMoreThanTotalLimit,
                        ApiErrorCode.GrantIncorrect -> null
                        ApiErrorCode.InternalError -> ErrorState.SystemTempError
                        ApiErrorCode.AccountBalanceIsNull -> ErrorState.FeatureError
                        else -> ErrorState.SystemFatalError
                    }
                    viewModel.isProcessing = false
                }
            },
            onError = {
                viewModel.isProcessing = false
            },
            onSharedFail = {},
            onComplete = {
                viewModel.isLoading.value = false
            },
            onSuccess = { result: StoredValueResponse ->
                viewModel.requestToken = UUID.randomUUID().toString()

                when (PaymentStatus.values().firstOrNull {
                    // Status is matched to PaymentStatus ignoring case; a null or unknown status
                    // finds no match and goes to the else branch.
                    it.name.equals(
                        result.status,
                        ignoreCase = true
                    )
                }) {
                    PaymentStatus.Pending -> {
                        if (result.walletTransactionId != null) {
                            // The URL is published only with a transaction id stored alongside it;
                            // a null paymentUrl or id emits ViewEvent.Default instead.
                            result.paymentUrl?.let {
                                viewModel.paymentTransactionId = result.walletTransactionId
                                viewModel.paymentUrl.value = it
                            } ?: let {
                                viewModel.viewEvent.value = ViewEvent.Default
                            }
                        } else {
                            viewModel.viewEvent.value = ViewEvent.Default
                        }
                    }
                    PaymentStatus.Success -> {
                        when {
                            // Success without a walletTransactionId posts nothing here and only
                            // clears isProcessing below.
                            result.walletTransactionId != null -> {
                                viewModel.checkTransaction(
                                    result.walletTransactionId,
                                    IdType.WalletTransactionId
                                )
                            }
                        }
                    }
                    PaymentStatus.PaymentSuccessful -> {
                        // PaymentSuccessful in this reply is reported as a fatal system error.
                        viewModel.errorEvent.value =
                            ErrorState.SystemFatalError
                    }
                    else -> {
                        viewModel.viewEvent.value = ViewEvent.Default
                    }
                }
                viewModel.isProcessing = false
            }
        )
    }
}
