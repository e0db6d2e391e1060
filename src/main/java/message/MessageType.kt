package message

/** The notify message lists. */
enum class MessageType {
    MemberMessage
}
