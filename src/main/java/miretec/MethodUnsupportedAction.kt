package miretec

/** The banner telling that the app can't pay the order: [text], shown unless [hidden]. */
data class MethodUnsupportedAction(val hidden: Boolean, val text: String)
