package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase

/** A pending online payment looked up by its code (the confirm-to-pay screen reads it). */
class PendingPaymentsResponse : WalletRequestBase()
