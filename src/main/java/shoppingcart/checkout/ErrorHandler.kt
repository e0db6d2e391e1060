package shoppingcart.checkout

import reporting.ErrorReporter

/** Reports a failed pay step. */
object ErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = ErrorReporter.report(t)
}
