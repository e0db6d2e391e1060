package payment

/** The sidebar's name for the app's wallet client. */
typealias PaymentClient = app.wallet.PaymentClient
