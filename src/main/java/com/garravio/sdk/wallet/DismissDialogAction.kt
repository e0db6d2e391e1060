/*
 * Dismisses the given dialog when invoked as a callback.
 */
package com.garravio.sdk.wallet

import kotlin.jvm.functions.Function0

class DismissDialogAction(val dialog: BrivaNorRepository) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
