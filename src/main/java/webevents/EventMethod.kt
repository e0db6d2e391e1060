package webevents

/** The bridge method that a web page asks the app's information through. */
enum class EventMethod {
    AppInfo,
}
