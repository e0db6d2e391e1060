package brivanor.common

/** The member settings screen's state: Normal once the member's data is there. */
enum class ViewState {
    Loading,
    Normal,
    Error
}
