package status

/** The open-card (v2) present of a member: its title and whether it can be taken. */
class OpenCardPresentStatus {
    var title: String? = null
    var isAvailable = false
}
