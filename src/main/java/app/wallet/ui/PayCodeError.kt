package app.wallet.ui

/** The pay-code call's error codes the pay-offline screen tells apart. */
enum class PayCodeError {
    GrantIncorrect,
    AccountWrong,
}
