package brivanor.present

/** Whether the member's registration present can be taken now. */
enum class PresentState {
    Enabled,
    Hidden
}
