/*
 * A notice is a failure with a message, a warning with a message, or none.
 */
package app.productcard2

sealed class Notice {
    data class Failed(val message: String)  : Notice()
    data class Warning(val message: String) : Notice()
    object NoMessage : Notice()
}
