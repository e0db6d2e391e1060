/*
 * Immutable credit-card entry that fulfils WalletState. Validity is the inverse of isExpired, the
 * id is uuid, and the default flag maps onto isSelected.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AllowInstalmentInfo
import com.garravio.sdk.wallet.data.paytype.PayType

data class CreditCardTransaction(
    val uuid: String,
    val isSelected: Boolean,
    private val payType: PayType,
    val isExpired: Boolean,
    val cardBrand: String,
    val bank: String,
    val cardNumber: String,
    val instalments: List<AllowInstalmentInfo>?,
    val coBrandName: String?,
    val selectInstalment: AllowInstalmentInfo?,
): WalletState {
    override fun isValid(): Boolean = !isExpired

    override fun getPayType(): PayType = payType

    override fun getId(): String = uuid

    override fun isDefault(): Boolean = isSelected

    /**
     * Returns a copy with only isSelected changed and leaves the receiver untouched.
     */
    override fun withDefault(isDefault: Boolean): WalletState {
        return copy(isSelected = isDefault)
    }
}
