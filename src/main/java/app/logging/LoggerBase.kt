package app.logging

/** A logger over its [config]. */
open class LoggerBase(val config: LoggerConfig)
