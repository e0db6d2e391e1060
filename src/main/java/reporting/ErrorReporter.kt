package reporting

import android.util.Log
import app.util.CrashLogger

/**
 * Reports a caught error that the app recovers from: it goes to the log and, as a non-fatal
 * exception, to the crash log.
 */
object ErrorReporter {

    @JvmStatic
    fun report(t: Throwable) {
        Log.e("ErrorReporter", t.toString(), t)
        CrashLogger.instance.recordException(t)
    }
}
