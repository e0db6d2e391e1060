package com.garravio.sdk.wallet

/** The pay-offline screen, which its helpers (click handlers, observers) name WalletFragment. */
typealias WalletFragment = PayOfflineFragment
