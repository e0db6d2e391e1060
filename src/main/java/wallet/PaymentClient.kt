package wallet

/** The shop home's name for the app's wallet client. */
typealias PaymentClient = app.wallet.PaymentClient
