package com.garravio.sdk.wallet

/** The two-button dialog, which the pay-offline screen's no-credit-card error names EmptyCreditCardDialog. */
typealias EmptyCreditCardDialog = DialogConfig
