package app.wallet.ui

import com.garravio.sdk.wallet.Instalment
import com.garravio.sdk.wallet.data.paytype.PayType

data class CreditCardTransaction(
    val uuid: String,
    val isSelected: Boolean,
    override val payType: PayType,
    val isExpired: Boolean,
    val cardBrand: String,
    val bank: String,
    val cardNumber: String,
    val instalments: List<Instalment>?,
    val coBrandName: String?,
    val selectInstalment: Instalment?,
): WalletState {
    /**
     * An expired card is never valid. isDefault and withDefault both map onto isSelected, so
     * setting the default only copies that flag.
     */
    override val isValid: Boolean
        get() = !isExpired
    override val id: String
        get() = uuid
    override val isDefault: Boolean
        get() = isSelected

    override fun withDefault(isDefault: Boolean): WalletState {
        return copy(isSelected = isDefault)
    }
}
