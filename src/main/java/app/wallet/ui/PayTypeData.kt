package app.wallet.ui

/** A payment method's or payment's pay-type data (a card's or a stored-value card's). */
typealias PayTypeData = WalletAction2
