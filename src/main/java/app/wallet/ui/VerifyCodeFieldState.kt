/*
 * Verification-code field state: the current code, an optional error type, and change and verify
 * callbacks that default to no-ops.
 */
package app.wallet.ui

data class VerifyCodeFieldState(
    val verifyCode: String = "",
    val errorCodeMessageType: ErrorMessageType? = null,
    val onVerifyCodeChange: (String) -> Unit = { },
    val verify: () -> Unit = { }
)
