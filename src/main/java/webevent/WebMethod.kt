package webevent

/** The bridge method that a web page sets the app's state through. */
enum class WebMethod {
    SetApp,
}
