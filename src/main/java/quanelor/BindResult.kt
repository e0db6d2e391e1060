package quanelor

/** The bind screen's failures: the same popup as the submit's. */
sealed interface BindResult {
    class ShowErrorMessage(message: String? = null, shouldGoBack: Boolean = false) :
        ForgetMemberCardSubmitFailureResult.ShowErrorMessage(message, shouldGoBack), BindResult
}
