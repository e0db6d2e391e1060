/*
 * Lists six log severities in order, from Verbose to Assert.
 */
package app.logging

enum class LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert,
}
