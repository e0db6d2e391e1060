package app.wallet.ui

import com.garravio.sdk.wallet.CurrencyType
import com.garravio.sdk.wallet.WalletFragment2
import com.garravio.sdk.wallet.WalletSettings
import com.garravio.sdk.wallet.formatAmount

class SettingsLoadedLambda(private val viewModel: WalletFragment2) : Function1<WalletSettings?, Unit> {
    /**
     * Null settings leave the UI state untouched.
     */
    override fun invoke(settings: WalletSettings?) {
        settings?.also { settings ->
            val storedValueViewModel = viewModel.storedValueViewModel
            val storedValuesSetting = settings.storedValuesSetting
            val uiState = storedValueViewModel.uiState
            val state = (uiState.value ?: storedValueViewModel.initialState)!!
            // One currency is resolved from the settings code and used for every amount below.
            val currency = CurrencyType.fromCode(storedValuesSetting.currencyCode)
            // Rebuild the top-up amounts in the currency given by the settings
            val topUpState = state.topUpState?.let { topUpState ->
                val minAmount = storedValuesSetting.minAmount
                val maxAmount = storedValuesSetting.maxAmount
                val defaultAmount = storedValuesSetting.defaultAmount
                // Each AmountOption pairs the formatted text with the raw amount, so the display
                // and the value stay in sync.
                topUpState.copy(
                    currency = currency,
                    minAmount = AmountOption(formatAmount(minAmount, currency), minAmount),
                    maxAmount = AmountOption(formatAmount(maxAmount, currency), maxAmount),
                    defaultAmount = AmountOption(formatAmount(defaultAmount, currency), defaultAmount),
                    amountOptions = storedValuesSetting.amountOptions.map { amount ->
                        AmountOption(formatAmount(amount, currency), amount)
                    }
                )
            }
            // The whole state is written back at once, even when topUpState is null.
            uiState.value = state.copy(topUpState = topUpState)
        }
    }
}
