package app.wallet.ui

/** Why a typed verification code was refused, shown under the code field. */
enum class ErrorMessageType {
    Invalid,
    Incorrect,
}
