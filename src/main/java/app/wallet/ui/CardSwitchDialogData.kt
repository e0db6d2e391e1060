/*
 * Groups a pay type with a list of checkables and an index.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

data class CardSwitchDialogData(
    val type: PayType,
    val currentIndex: Int,
    val list: List<Checkable<*>>,
)
