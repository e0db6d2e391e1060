package cardmanager.callbacks

/**
 * A failed card operation: [shouldGoBack] leaves the card manager once the popup is confirmed;
 * [type] tells the operation's kind; a null [message] shows the system-busy text.
 */
data class CardManagerErrorEvent(val shouldGoBack: Boolean, val type: Int, val message: String? = null)
