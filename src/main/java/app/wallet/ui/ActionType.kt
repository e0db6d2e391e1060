package app.wallet.ui

/** A transaction's next action: the payment continues on a payment URL. */
enum class ActionType {
    PaymentUrl,
}
