/*
 * Base for one-shot store operations: subclasses supply doExecute, and execute runs it at most
 * once and wraps any exception in an ApolloException.
 */
package app.store

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class StoreOperation<T>(
    val dispatcher: Executor,
) {

    init {
        // Allocated and dropped at once; nothing keeps a reference to it.
        AtomicReference<Exception?>()
    }

    val executed = AtomicBoolean()

    abstract fun doExecute(): T

    @Throws(ApolloException::class)
    fun execute(): T {
        // compareAndSet lets exactly one caller through, even under concurrent calls. The flag
        // stays set after a failure, so the operation cannot be retried. The IllegalStateException
        // is thrown outside the try, so it is not wrapped.
        if (!executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        try {
            return doExecute()
        } catch (e: Exception) {
            throw ApolloException("Failed to perform store operation", e)
        }
    }
}
