package app.wallet.ui

/**
 * The card number is kept as a list of parts, not one string.
 */
data class CreditCardManageItemData(
    val uuid: String,
    val bank: String,
    val tag: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,
    val cardNumber: List<String>,
    val cardBrand: String,
    val hasInstalmentEntry: Boolean
)
