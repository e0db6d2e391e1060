/*
 * Loads the payment methods that can cover the current grant's amount and turns them into UI
 * states. Each repository method is parsed by pay type, and only credit cards and stored-value
 * cards are kept. If a credit card is marked selected, building the screen state is handed to the
 * instalments coroutine. Otherwise the state is published directly. Loading is cleared on every
 * outcome through onComplete.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletState

object TransactionMethodsCoroutine {

    /**
     * Loads the methods that can pay the access grant's amount.
     */
    suspend fun run(viewModel: ConfirmToPayViewModel, transactionId: Int?) {
        viewModel.loading.value = true
        // The grant amount is sent as a string filter. If there is no grant or no amount, the
        // filter is null.
        val result = viewModel.repo.loadWithDefaults(
            memberCode = viewModel.user.uuid,
            accessToken = viewModel.token.orEmpty(),
            statusFilter = "transaction",
            extraFilter = viewModel.grant.value?.amount?.toString(),
        )

        // A business failure and a thrown error both end as SystemFatalError, so the screen cannot
        // tell them apart.
        viewModel.handleResult(result, onFail = {
            viewModel.result.value = WalletResultType.SystemFatalError
        }, onError = {
            viewModel.result.value = WalletResultType.SystemFatalError
        }, onComplete = {
            viewModel.loading.value = false
        }) {
            val state = mutableListOf<WalletState>()
            it.paymentMethods.forEach { paymentMethod ->
                val payType = PayType.PayTypeParser.parse(paymentMethod.payType) ?: return@forEach
                val walletState = when (payType) {
                    PayType.CreditCard -> {
                        (paymentMethod.payTypeData as? CreditCardPayTypeData)?.let {
                            // If the data is not credit-card data, the result is null and the
                            // method is dropped. For example, firstSix "123456" and lastFour
                            // "7890" give "1234 56** **** 7890".
                            CreditCardTransaction(
                                paymentMethod.uuid,
                                paymentMethod.isDefault,
                                payType,
                                paymentMethod.isExpired,
                                it.cardBrand,
                                it.issuer,
                                // Masked card number in groups of four
                                (it.firstSix.padEnd(8, '*').chunked(4) + it.lastFour.padStart(8, '*').chunked(4))
                                    .joinToString(" "),
                                null,
                                it.coBrandedCardData?.coBrandName,
                                null
                            )
                        }
                    }
                    PayType.StoredValue -> {
                        val storedValuePayTypeData =
                            paymentMethod.payTypeData as? StoredValuePayTypeData
                        // A stored-value card is always added. Missing data shows as amount 0 and
                        // an empty card number, and the currency is resolved from a possibly null
                        // code.
                        StoredValueTransaction(
                            paymentMethod.uuid,
                            paymentMethod.isDefault,
                            payType,
                            storedValuePayTypeData?.amount ?: 0,
                            WalletCountryCode.fromCode(storedValuePayTypeData?.currency),
                            storedValuePayTypeData?.cardNumber ?: "",
                            storedValuePayTypeData?.imageUrl
                        )
                    }
                    else -> null
                }
                walletState?.let {
                    state.add(it)
                }
            }

            // True only if at least one credit card has not expired. Stored-value cards do not
            // count.
            val hasAvailableCreditCardPayment = state.any { walletMethod ->
                walletMethod is CreditCardTransaction && walletMethod.isExpired.not()
            }

            val selectedCard =
                state.filterIsInstance<CreditCardTransaction>().firstOrNull { walletMethod ->
                    walletMethod.isSelected
                }

            // With no selected card the list is published straight away. Otherwise nothing is
            // published here, and the instalments coroutine receives the list and the availability
            // flag instead.
            if (selectedCard == null) {
                viewModel.walletState.value = TransactionPaymentMethod(
                    hasAvailableCreditCardPayment,
                    state
                )
            } else {
                // If there is no grant, no coroutine starts and walletState is left unchanged.
                viewModel.grant.value?.run {
                    // This uses the grant's own transactionId, not the parameter of run.
                    val transactionId = this.transactionId.toString()
                    // Launched as a separate coroutine in viewModelScope, so run can return and
                    // clear loading before the instalments load finishes.
                    viewModel.viewModelScope.launch {
                        GetCreditCardInstalmentsCoroutine(viewModel, selectedCard, transactionId, state, hasAvailableCreditCardPayment).run()
                    }
                }
            }
        }
    }
}
