package app.tracking

import android.os.SystemClock
import android.util.Log

/** Times one user step: started when the step goes on, stopped when it fails; the time is logged. */
class Tracker private constructor() {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt != 0L) Log.d("Tracker", "step took ${SystemClock.elapsedRealtime() - startedAt} ms")
        startedAt = 0L
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
