package app.logging

/** The settings a logger starts with. */
object LoggerDefaults {
    val level: LogLevel = LogLevel.Verbose
}
