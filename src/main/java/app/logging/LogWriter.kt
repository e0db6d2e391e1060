package app.logging

/** Where a logger's entries go. */
open class LogWriter
