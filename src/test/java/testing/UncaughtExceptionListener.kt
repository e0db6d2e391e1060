package testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default handler for uncaught exceptions that an Android process has: the
 * crash log (Crashlytics) hands each uncaught exception on to it, and where there is none it ends the
 * process (System.exit), which would end the whole test run.
 */
class UncaughtExceptionListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
    }
}
