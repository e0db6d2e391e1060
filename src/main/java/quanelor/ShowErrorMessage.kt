package quanelor

/**
 * A state with an error message to display and whether to go back.
 *
 * @param message The error message to show.
 * @param shouldGoBack Whether to go back once the message is dismissed.
 */
data class ShowErrorMessage(
    val message: String? = null,
    val shouldGoBack: Boolean = false
)
