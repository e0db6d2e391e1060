/*
 * Passes the chosen index as Int to onConfirm if set, then dismisses.
 */
package com.garravio.sdk.wallet

class DismissOnSelectAction(private val dialog: BrivaNorRepository) : (Number) -> Unit {
    override fun invoke(index: Number) {
        dialog.onConfirm?.invoke(index.toInt())
        dialog.dismiss()
    }
}
