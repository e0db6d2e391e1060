package app.notify

/** The kinds of push notification a member can switch (NotifyProfile.type holds the name). */
enum class NotifyType {
    ECoupon,
    TelriNex,
}
