package app.wallet.ui

/** The data an error body carries (WalletStabilityMarker when it carries none). */
interface PayOfflineState
