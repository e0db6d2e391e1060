package app.wallet.ui

/** The channel a verification code is sent by. */
enum class VerificationMethod(val value: String) {
    SMS("SMS"),
}
