package app.wallet.ui

/** A transaction's channel data (an online card payment's instalments). */
typealias TransactionTypeData = WalletCallback
