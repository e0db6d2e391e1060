package reporting

import android.util.Log
import app.main.ui.AppContextHolder
import app.util.CrashLogger
import com.google.firebase.FirebaseApp

/**
 * Reports a caught error that the app recovers from: it goes to the log and, where crash
 * reporting is set up (a Firebase app exists), as a non-fatal exception to the crash log.
 */
object ErrorReporter {

    @JvmStatic
    fun report(t: Throwable) {
        Log.e("ErrorReporter", t.toString(), t)
        if (FirebaseApp.getApps(AppContextHolder.context).isNotEmpty()) {
            CrashLogger.instance.recordException(t)
        }
    }
}
