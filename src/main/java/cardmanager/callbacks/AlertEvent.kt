package cardmanager.callbacks

/** A card operation that went through, sent once to the screen that shows its notice. */
class AlertEvent
