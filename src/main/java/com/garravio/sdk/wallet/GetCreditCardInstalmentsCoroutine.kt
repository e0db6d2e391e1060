/*
 * Loads instalment options for the selected credit card and writes them into the wallet state. run
 * sets loading, asks the repository for payment-method detail at the grant amount, and hands the
 * outcome to handleOutcome. Failures set instalmentStatus and completion clears loading. On
 * success it republishes the card list, with only the selected card carrying the instalments.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletState

class GetCreditCardInstalmentsCoroutine(
    private val viewModel: ConfirmToPayViewModel,
    private val selectedCard: CreditCardTransaction,
    private val cardId: String,
    private val cards: List<WalletState>,
    private val hasMore: Boolean,
) {
    suspend fun run() {
        viewModel.loading.value = true
        // A missing grant or amount sends a null amount string, and a null token is sent as an
        // empty string.
        viewModel.repo.paymentMethodDetail(viewModel.token.orEmpty(), viewModel.user.uuid, selectedCard.uuid, viewModel.grant.value?.amount?.toString()).also {
            viewModel.handleOutcome(
                outcome = it,
                onFail = {
                    val errorCode = it.body.errorCode
                    // Case-insensitive lookup by enum name, falling back to SystemError
                    val code = InstalmentErrorCode.values().firstOrNull { entry ->
                        entry.name.equals(errorCode, ignoreCase = true)
                    } ?: InstalmentErrorCode.SystemError
                    viewModel.instalmentStatus.value = when(code) {
                        // Only NotFound (for example "notfound" or "NOTFOUND") shows
                        // MethodNotFound; every other or unknown code shows SystemFatalError.
                        InstalmentErrorCode.NotFound -> O2oStoreDetailHeaderBinding.MethodNotFound
                        else -> O2oStoreDetailHeaderBinding.SystemFatalError
                    }
                }, //fail
                onError = {
                    viewModel.instalmentStatus.value = O2oStoreDetailHeaderBinding.SystemFatalError
                }, //exception
                onSharedFail = {},
                onComplete = {
                    viewModel.loading.value = false
                }
            ) {
                val instalments = it.details.paymentInfos
                viewModel.walletState.value = TransactionPaymentMethod(
                    hasMore,
                    cards.map {
                        // Cards are matched to selectedCard with equals. The match gets the
                        // instalments with the first one preselected, or null when the list is
                        // null or empty.
                        if (it == selectedCard && it is CreditCardTransaction) {
                            it
                                .copy(
                                    instalments = instalments,
                                    selectInstalment = instalments?.firstOrNull()
                                )
                        } else {
                            it
                        }
                    }
                )
            }
        }
    }

}
