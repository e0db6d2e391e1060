/*
 * Applies loaded wallet settings to the stored-value screen state. It copies the current state, or
 * defaultState when none is set, and rebuilds only the online top-up part. That part's limits,
 * default amount and preset options are formatted in the currency that the settings name. A null
 * settings value leaves the state unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment2
import com.garravio.sdk.wallet.WalletCountryCode
import com.garravio.sdk.wallet.WalletSettings
import com.garravio.sdk.wallet.formatCurrency

class SettingsLoadedLambda(private val viewModel: WalletFragment2) : Function1<WalletSettings?, Unit> {
    override fun invoke(settings: WalletSettings?) {
        settings?.also { settings ->
            val storedValueViewModel = viewModel.storedValueViewModel
            val storedValuesSetting = settings.storedValuesSetting
            val uiState = storedValueViewModel.uiState
            // The !! throws NullPointerException when both uiState.value and defaultState are
            // null.
            val state = (uiState.value ?: storedValueViewModel.defaultState)!!
            // The currency is resolved once and used for every amount formatted below, so all
            // displays share one currency.
            val currency = WalletCountryCode.fromCurrency(storedValuesSetting.currency)
            // Rebuild the top-up amounts in the currency given by the settings
            val topUpState = state.onlineState?.let { topUpState ->
                val minAmount = storedValuesSetting.depositLowerLimit
                val maxAmount = storedValuesSetting.depositUpperLimit
                // Deposit options map one to one and keep their order; for example, options [100,
                // 500] give two entries, one holding formatCurrency(100, currency) with 100, the
                // other formatCurrency(500, currency) with 500.
                val defaultAmount = storedValuesSetting.depositDefaultAmount
                // Each StoredValueDisplay pairs the formatted text with the raw amount, so the display
                // and the value stay in sync.
                topUpState.copy(
                    currency = currency,
                    minAmount = StoredValueDisplay(formatCurrency(minAmount, currency), minAmount),
                    maxAmount = StoredValueDisplay(formatCurrency(maxAmount, currency), maxAmount),
                    defaultAmount = StoredValueDisplay(formatCurrency(defaultAmount, currency), defaultAmount),
                    amountOptions = storedValuesSetting.depositOptions.map { amount ->
                        StoredValueDisplay(formatCurrency(amount, currency), amount)
                    }
                )
            }
            // When onlineState is null the let yields null, so null is written back. All other
            // fields keep their values, and the new state replaces the old one in a single
            // assignment.
            uiState.value = state.copy(onlineState = topUpState)
        }
    }
}
