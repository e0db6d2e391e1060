package com.quasatra.app.morpheus.logger

/** How much a Design Cloud log line matters; lines below [DCLogger.level] are dropped. */
enum class LogLevel { Verbose, Debug, Info, Warn, Error }
