/*
 * Turns the given bottom sheet's dismiss() into a no-argument callback.
 */
package com.garravio.sdk.wallet

internal class DismissReference(private val receiver: AddCreditCardBottomSheetFragment) : Function0<Unit> {
    override fun invoke(): Unit = receiver.dismiss()
}
