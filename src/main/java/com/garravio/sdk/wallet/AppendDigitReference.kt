/*
 * Appends a tapped digit to the view model's digits, up to six characters, then submits them once
 * digitCount reads six.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeEnterViewModel
import app.wallet.ui.PasscodeSubmitHandler

class AppendDigitReference(private val amountViewModel: PasscodeEnterViewModel) : (String) -> Unit {
    override fun invoke(digit: String) {
        val amountViewModel = amountViewModel
        val submitHandler = PasscodeSubmitHandler(amountViewModel)
        val amountLiveData = amountViewModel.digits
        val amount = amountLiveData.value ?: ""
        // A null value counts as empty, and from six characters on any further digit is dropped.
        if (amount.length >= 6) {
            return
        }
        amountLiveData.value = amount + digit
        if (amountViewModel.digitCount.value == 6) {
            submitHandler(requireNotNull(amountLiveData.value))
        }
    }
}
