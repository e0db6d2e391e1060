package status

/** The member zone's member-info entry when an open-card (v2) present goes with it. */
class OpenCardMenuItem(val openCardPresentStatus: OpenCardPresentStatus)
