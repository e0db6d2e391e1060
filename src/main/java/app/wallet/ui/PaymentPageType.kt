package app.wallet.ui

/** The page a recommendation is asked for, sent as its name. */
enum class PaymentPageType {
    OnlinePaymentPage,
    Default,
}
