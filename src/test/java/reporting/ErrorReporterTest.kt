package reporting

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ErrorReporterTest {

    @Test
    fun reportedErrorIsLoggedWithoutCrashReportingSetUp() {
        val error = IllegalStateException("sidebar failed")

        ErrorReporter.report(error)

        assertSame(error, ShadowLog.getLogsForTag("ErrorReporter").single().throwable)
    }
}
