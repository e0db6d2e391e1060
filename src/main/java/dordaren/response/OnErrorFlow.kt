/*
 * Flow stage that unwraps each DordarenResult into its bare value. It is lazy like the upstream
 * flow, and every result passes through the check in emit before it reaches the downstream
 * collector.
 */
package dordaren.response

import graphql.GraphQlError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes the data of each result downstream, reporting errors or missing data to the handler first.
class OnErrorFlow(
    private val upstream: Flow<DordarenResult<Any>>,
    private val errorHandler: ((List<GraphQlError>, Any?) -> Unit)?
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(OnErrorCollector(collector, errorHandler))
    }

    private class OnErrorCollector(
        private val downstream: FlowCollector<Any>,
        private val errorHandler: ((List<GraphQlError>, Any?) -> Unit)?
    ) : FlowCollector<DordarenResult<Any>> {

        override suspend fun emit(value: DordarenResult<Any>) {
            val errors = value.errors
            val data = value.value

            // Worked cases: no errors with data emits directly. Errors with data calls the
            // handler, then emits. Null data calls the handler, then throws at the unwrap. Any
            // problem with no handler throws RuntimeException and ends collection.
            if (errors.isNotEmpty() || data == null) {
                if (errorHandler == null) {
                    throw RuntimeException()
                }
                errorHandler.invoke(errors, data)
            }

            // Reached with null data only after the handler returns, and then the unwrap throws
            // NullPointerException.
            downstream.emit(data!!)
        }
    }
}
