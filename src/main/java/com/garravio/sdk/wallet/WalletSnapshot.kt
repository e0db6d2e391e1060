package com.garravio.sdk.wallet

/** What the wallet's screen state is shown with: the theme. */
typealias WalletSnapshot = ThemeData
