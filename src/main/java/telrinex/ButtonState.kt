package telrinex

/** The panel's buttons: expanded (close control and action button with [actionText]) or not, and whether the action opens an order. */
data class ButtonState(val isExpanded: Boolean, val actionText: String, val hasAction: Boolean)
