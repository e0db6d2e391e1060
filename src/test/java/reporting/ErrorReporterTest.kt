package reporting

import android.os.Looper
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ErrorReporterTest {

    @Test
    fun reportedErrorIsLoggedAndRecordedInTheCrashLog() {
        assertEquals("shop-app", FirebaseApp.getInstance().options.projectId)
        val error = IllegalStateException("sidebar failed ${System.nanoTime()}")

        ErrorReporter.report(error)

        assertSame(error, ShadowLog.getLogsForTag("ErrorReporter").single().throwable)
        val end = System.currentTimeMillis() + 20_000
        var events = emptyList<File>()
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            // Crashlytics keeps the session's non-fatal events on disk until they are sent (the crash log
            // holds the Crashlytics of the first app it served in this JVM, so any test's files may have it).
            events = File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("robolectric-") }.orEmpty()
                .flatMap { dir -> dir.walk().filter { it.isFile && it.name.startsWith("event") }.toList() }
                .filter { it.readText().contains(error.message!!) }
        }
        assertEquals(1, events.size)
    }
}
