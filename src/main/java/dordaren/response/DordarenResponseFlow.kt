/*
 * Adapts a flow of GraphQL responses into a flow of DordarenResult. Nothing runs until collect is
 * called, and each collect starts its own upstream collection that feeds a wrapping collector.
 */
package dordaren.response

import graphql.GraphQlError
import graphql.GraphQlResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DordarenResponseFlow(
    private val upstream: Flow<GraphQlResponse<Any>>
) : Flow<DordarenResult<Any>> {

    override suspend fun collect(collector: FlowCollector<DordarenResult<Any>>) {
        upstream.collect(DordarenResponseCollector(collector))
    }

    private class DordarenResponseCollector(
        private val downstream: FlowCollector<DordarenResult<Any>>
    ) : FlowCollector<GraphQlResponse<Any>> {

        override suspend fun emit(response: GraphQlResponse<Any>) {
            // A null error list becomes an empty one, so consumers test only isNotEmpty.
            val errors = response.errors ?: emptyList<GraphQlError>()
            downstream.emit(DordarenResult(response.data, errors))
        }
    }
}
