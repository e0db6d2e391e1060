package app.main.ui

import app.rx.RxHelper
import io.reactivex.Flowable
import reporting.ErrorReporter

/** An API call as the screens take it: run off the main thread, answered on it; a failure is reported under the call's [name]. */
object ApiCallWrapper {
    @JvmStatic
    fun <T> wrap(call: Flowable<T>, name: String): Flowable<T> =
        RxHelper.schedule(call).doOnError { ErrorReporter.report(RuntimeException(name, it)) }
}
