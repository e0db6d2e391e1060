package app.wallet.ui

/** What kind of id a transaction lookup is given. */
enum class IdType {
    QRCode,
    WalletTransactionId,
}
