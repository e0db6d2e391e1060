/*
 * Loads the user's payment methods of one pay type through the view model's repository and turns
 * the result into screen state. Either failure path sets the error type to SystemFatalError. On
 * success, the methods that match the pay type become credit card or stored value rows and a
 * selected index is picked. A copy of the current state is then written to uiState, and
 * confirmSelection is called.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.CoroutineScope
import app.wallet.ui.CreditCardCode2
import wallet.StoredValueItem

class GetPaymentMethodsCoroutine(
    private val viewModel: PayOfflineViewModel,
    private val payType: PayType,
    private val selectedIndex: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Requests the methods for the current user and token, passing the pay type's enum name
        // and the "transaction" status filter.
        val response = viewModel.repository.loadWithDefaults(
            viewModel.accessToken,
            viewModel.user.uuid,
            payType.name,
            statusFilter = "transaction"
        )
        // Both failure handlers set the same fatal error, onComplete clears loading, and the
        // trailing block handles the parsed result.
        viewModel.handleResult(response, { errorData ->
            // Every error code is reported as a fatal system error.
            val code = errorData.body.errorCode
            val errorCode = ApiErrorCode.SystemError
            viewModel.errorType.value = CodeStatus.SystemFatalError
        }
        ,{
            viewModel.errorType.value = CodeStatus.SystemFatalError
        }
        ,onComplete = {
            viewModel.loading.value = false
        }
        ) { result ->
            viewModel.loading.value = false
            // Starts from the view state if it is set, else from the initial state; the new state
            // goes to uiState, not to viewState.
            val state = (viewModel.viewState.value ?: viewModel.initialState)!!
            val uiState = viewModel.uiState
            // Ordinal 0 builds credit card rows and ordinal 1 builds stored value rows; any other
            // pay type leaves uiState unchanged but still reaches confirmSelection.
            when (payType.ordinal) {
                0 -> {
                    val cards = ArrayList<CreditCardCode2>()
                    for (method in result.paymentMethods) {
                        val value = PayType.PayTypeParser.invoke(method.payType)
                        var card: CreditCardCode2? = null
                        if (value == PayType.CreditCard) {
                            val credit = method.payTypeData as? CreditCardPayTypeData
                            // A credit card method without CreditCardPayTypeData yields no row.
                            if (credit != null) {
                                val id = method.uuid
                                val lastFour = credit.lastFour
                                val isDefault = method.isDefault
                                // First six digits padded to eight and shown in groups of four.
                                val maskedNumber = credit.firstSix.padEnd(8, '*').chunked(4).joinToString(" ")
                                val cardType = CardType.invoke(credit.cardBrand)
                                val canApplyForInstalmentPlan = credit.canApplyForInstalmentPlan
                                // Expired cards stay in the list but are disabled.
                                val enabled = !method.isExpired
                                // For a firstSix of "123456", the masked number becomes "1234
                                // 56**".
                                card = CreditCardCode2(
                                    id,
                                    cardType,
                                    lastFour,
                                    isDefault,
                                    maskedNumber,
                                    canApplyForInstalmentPlan,
                                    enabled
                                )
                            }
                        }
                        if (card != null) cards.add(card)
                    }
                    // The first card with isDefault set becomes the selected index.
                    val index = cards.findFirstIndex { it.isDefault }
                    val creditCardState = state.creditCardState
                    uiState.value = state.copy(
                        payType = payType,
                        creditCardState = creditCardState?.copy(cards, index)
                    )
                }
                1 -> {
                    val items = ArrayList<StoredValueItem>()
                    for (method in result.paymentMethods) {
                        val value = PayType.PayTypeParser.invoke(method.payType)
                        var item: StoredValueItem? = null
                        if (value == PayType.StoredValue) {
                            // Unlike the card branch, a stored value method is kept even without
                            // StoredValuePayTypeData, with empty texts, a zero balance and a null
                            // currency.
                            val storedValue = method.payTypeData as? StoredValuePayTypeData
                            val id = method.uuid
                            val title = storedValue?.title ?: ""
                            val subtitle = storedValue?.subtitle ?: ""
                            val balance = storedValue?.amount ?: 0
                            val isDefault = method.isDefault
                            val countryCode = WalletCountryCode.invoke(storedValue?.currency)
                            item = StoredValueItem(id, title, subtitle, isDefault, balance, countryCode)
                        }
                        if (item != null) items.add(item)
                    }
                    // Keep the requested selection only while it still points into the list.
                    val index = if (selectedIndex == null || selectedIndex !in items.indices) {
                        // Example: a selectedIndex of 3 with two items falls back to the first
                        // default item.
                        items.findFirstIndex { it.isDefault }
                    } else {
                        selectedIndex
                    }
                    val storedValueState = state.storedValueState
                    uiState.value = state.copy(
                        payType = payType,
                        storedValueState = storedValueState?.copy(items, index)
                    )
                }
            }
            // Runs after every successful load, whatever branch was taken.
            viewModel.confirmSelection()
        }
    }
}
