/*
 * Immutable state for the section shown when no SMS arrives. The defaults give a section that has
 * not been tapped and whose callbacks do nothing.
 */
package app.wallet.ui

data class NoReceiveSMSSectionState(
    val isNoReceiveSMSClicked: Boolean = false,
    val initCountdown: String? = null,
    val resendCountdown: String? = null,
    val restricted: Boolean = false,
    val resendVerification: () -> Unit = {},
    val onNoReceiveSMSClick: () -> Unit = {},
)
