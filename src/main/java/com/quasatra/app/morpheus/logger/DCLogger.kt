package com.quasatra.app.morpheus.logger

import android.util.Log

/** The Design Cloud's log: a message is built only when its level is logged. */
object DCLogger {
    var level: LogLevel = LogLevel.Debug

    /** For message suppliers written as classes. */
    @JvmName("logSupplier")
    fun log(level: LogLevel, message: kotlin.jvm.functions.Function0<String>) = log(level) { message.invoke() }

    fun log(level: LogLevel, message: () -> String) {
        if (level < this.level) return
        Log.println(
            when (level) {
                LogLevel.Verbose -> Log.VERBOSE
                LogLevel.Debug -> Log.DEBUG
                LogLevel.Info -> Log.INFO
                LogLevel.Warn -> Log.WARN
                LogLevel.Error -> Log.ERROR
            },
            "DesignCloud", message(),
        )
    }
}
