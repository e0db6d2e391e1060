/*
 * Holds one credit card row for a card management list, with uuid serving the SelectableItem
 * contract.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.SelectableItem

data class CreditCardManageItemData(
    override val uuid: String,
    val bank: String,
    val tag: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,
    val cardNumber: List<String>,
    val cardBrand: String,
    val hasInstalmentEntry: Boolean
) : SelectableItem
