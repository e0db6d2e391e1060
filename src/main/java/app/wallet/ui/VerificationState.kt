package app.wallet.ui

/** What the verification screen shows: the phone the code went to, the code field and the resend section. */
data class VerificationState(
    val phone: String,
    val field: VerifyCodeFieldState,
    val noReceive: NoReceiveSMSSectionState,
)
