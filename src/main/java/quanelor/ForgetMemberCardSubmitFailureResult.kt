package quanelor

/** Why a step of the forgotten-card flow failed. */
sealed class ForgetMemberCardSubmitFailureResult {
    /** A popup of [message] (the system-busy text when null); with [shouldGoBack] the flow closes after it. */
    open class ShowErrorMessage(val message: String? = null, val shouldGoBack: Boolean = false) : ForgetMemberCardSubmitFailureResult()
}
