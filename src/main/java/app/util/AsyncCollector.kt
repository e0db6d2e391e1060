/*
 * Launches a batch of async jobs in a caller's scope and gathers their Deferred handles. The
 * companion's collect builds a collector over the receiver scope and runs the caller's block, in
 * which each async call starts a job and appends it. It then returns the list. Each job wraps its
 * outcome in a Result, so by default failures come back as values on await rather than as thrown
 * exceptions.
 */
package app.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class AsyncCollector<T> internal constructor(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val propagateErrors: Boolean,
    private val scope: CoroutineScope,
) {

    internal val deferreds = mutableListOf<Deferred<Result<T>>>()

    public fun async(block: suspend CoroutineScope.() -> T) {
        val deferred = scope.async(context = context, start = start) {
            val result = runCatching {
                block()
            }.also {
                // When propagating, a failure is rethrown instead of being returned as a Result
                if (propagateErrors) {
                    // A rethrown failure makes the job fail, which under structured concurrency
                    // also cancels the enclosing scope.
                    it.exceptionOrNull()?.let { throwable -> throw throwable }
                }
            }
            result
        }
        deferreds.add(deferred)
    }

    public companion object {
        public fun <T> CoroutineScope.collect(
            context: CoroutineContext = EmptyCoroutineContext,
            propagateErrors: Boolean = false,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            asyncScope: AsyncCollector<T>.() -> Unit,
        ): List<Deferred<Result<T>>> {
            val collector = AsyncCollector<T>(
                context = context,
                start = start,
                propagateErrors = propagateErrors,
                scope = this
            )
            asyncScope(collector)
            return collector.deferreds
        }
    }
}
