package com.garravio.sdk.wallet

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to dismiss() on the given sheet; invoking it dismisses that sheet.
 */
internal class DismissReference(receiver: AddCreditCardBottomSheetFragment) :
    FunctionReferenceImpl(0, receiver, AddCreditCardBottomSheetFragment::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit> {
    override fun invoke(): Unit = (receiver as AddCreditCardBottomSheetFragment).dismiss()
}
