package app.wallet.ui

/** How a wallet screen is put on the stack, as OpenAddPaymentLambda names it. */
typealias NavigationType = TransitionMode
