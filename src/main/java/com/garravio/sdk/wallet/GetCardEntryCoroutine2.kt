/*
 * Suspending block that asks the repository for a redirect URL for one card entry. It passes the
 * view model's access token, the user's uuid and the entry's pay type and provider. The outcome
 * then goes to handleOutcome with a set of handlers. Two of those handlers are defined here: one
 * maps error codes and one stores the redirect URL.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.AddCardEntry
import app.wallet.ui.WalletViewModel
import app.wallet.ui.DismissAndInvokeLambda
import app.wallet.ui.EmptyUnitCallback
import app.wallet.ui.PaymentErrorLambda
import app.wallet.ui.ResultHandler
import app.wallet.ui.StoredCardUpdate
import kotlinx.coroutines.CoroutineScope

class GetCardEntryCoroutine2(
    private val viewModel: WalletViewModel,
    private val card: AddCardEntry
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = awaitResponseWithBody {
            viewModel.repo.getRedirectUrl(
                viewModel.accessToken,
                viewModel.user.uuid,
                card.payType,
                card.provider
            )
        }
        viewModel.handleOutcome(
            outcome,
            ResultHandler(viewModel, ErrorCodeMapper, EmptyUnitCallback),
            PaymentErrorLambda(viewModel, EmptyUnitCallback),
            DismissAndInvokeLambda(viewModel, EmptyUnitCallback),
            null,
            StoredCardUpdate(viewModel, CardEntryUpdater(viewModel), EmptyUnitCallback)
        )
    }

    /**
     * PaymentMethodNotFound and PaymentMethodInvalid both become MethodNotSupported; any other
     * result of fromString becomes SystemFatalError.
     */
    object ErrorCodeMapper : Function1<String, WalletErrorType> {
        override fun invoke(code: String): WalletErrorType =
            when (PaymentMethodErrorCode.fromString(code)) {
                PaymentMethodErrorCode.PaymentMethodNotFound,
                PaymentMethodErrorCode.PaymentMethodInvalid -> WalletErrorType.MethodNotSupported

                else -> WalletErrorType.SystemFatalError
            }
    }

    class CardEntryUpdater(private val viewModel: WalletViewModel) : Function1<PaymentResponse, Unit> {
        override fun invoke(response: PaymentResponse) {
            // Takes only the redirect URL from the response and writes it into messageData; the
            // other fields are not used here.
            viewModel.messageData.value = response.redirectUrl
        }
    }
}
