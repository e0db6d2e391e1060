package wallet

import com.garravio.sdk.wallet.WalletCountryCode

/** One stored value of the pay-offline method list, with its balance in the country's currency. */
data class StoredValueItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val isDefault: Boolean,
    val balance: Int,
    val countryCode: WalletCountryCode,
)
