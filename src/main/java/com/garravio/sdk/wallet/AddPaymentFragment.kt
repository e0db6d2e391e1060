package com.garravio.sdk.wallet

/** The card-entry page, which the pay-offline fail dialog's "add a payment method" names AddPaymentFragment. */
typealias AddPaymentFragment = AddCreditCardFragment
