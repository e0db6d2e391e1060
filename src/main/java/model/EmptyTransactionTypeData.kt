package model

import app.wallet.ui.WalletCallback

/** Transaction-type data of a channel that carries none. */
object EmptyTransactionTypeData : WalletCallback
