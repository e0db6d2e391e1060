package app.wallet.ui

/** An action on one card of the card management screen. */
enum class WalletAction {
    OpenInstalment,
}
