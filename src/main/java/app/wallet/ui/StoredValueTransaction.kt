/*
 * A wallet entry for a stored-value transaction. It always reports itself as valid and answers
 * WalletState's id, pay type and default flag from its uuid, payType and isSelected fields.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletCountryCode
import com.garravio.sdk.wallet.data.paytype.PayType

data class StoredValueTransaction(
    val uuid: String,
    private val isSelected : Boolean,
    private val payType: PayType,
    val amount: Int,
    val currency: WalletCountryCode,
    val cardNumber: String,
    val imageUrl: String?
) : WalletState
{
    override fun isValid(): Boolean = true

    override fun getPayType(): PayType = payType

    override fun getId(): String = uuid

    override fun isDefault(): Boolean = isSelected

    // Returns a copy with only isSelected changed and leaves this instance as it is.
    override fun withDefault(selected: Boolean): WalletState = copy(isSelected = selected)
}
