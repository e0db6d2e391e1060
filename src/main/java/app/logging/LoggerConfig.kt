package app.logging

/** What a [Logger] writes: the lowest level it keeps and the writers it hands each entry to. */
class LoggerConfig {
    var level: LogLevel = LoggerDefaults.level
    var logWriters: List<LogWriter> = emptyList()
}
