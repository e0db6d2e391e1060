/*
 * A StoreOperation whose run just returns the value it was built with.
 */
package app.store

class ValueOperation(
    val value: Any?,
    dispatcher: StoreExecutor,
) : StoreOperation<Any?>(dispatcher) {

    override fun doExecute(): Any? {
        return value
    }
}
