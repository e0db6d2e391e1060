package model

import app.wallet.ui.WalletAction2

/** Pay-type data of an unknown pay type, or that couldn't be read. */
object EmptyPayTypeData : WalletAction2
