/*
 * Defines an open Logger on top of LoggerBase and a shared defaultLogger built with
 * LoggerDefaults.level and a single LogWriter.
 */
package app.logging

open class Logger(
    config: LoggerConfig,
) : LoggerBase(config) {

    class ConfiguredLogger(
        config: LoggerConfig,
    ) : Logger(config)

    companion object {
        @JvmField
        val defaultLogger = ConfiguredLogger(
            LoggerConfig().apply {
                this.level = LoggerDefaults.level
                this.logWriters = listOf(LogWriter())
            }
        )
    }
}
