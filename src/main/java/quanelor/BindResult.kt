package quanelor

/** The bind screen's failures, the same as the submit's. */
typealias BindResult = ForgetMemberCardSubmitFailureResult
