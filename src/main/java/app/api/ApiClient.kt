package app.api

import app.api.GraphQLClients.await
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import graphql.GraphQlResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Queries of the shop's GraphQL CDN as coroutines. */
object ApiClient {
    /** One answer, as a flow. */
    @Suppress("UNCHECKED_CAST")
    fun <D : Operation.Data, T, V : Operation.Variables> observe(query: Query<D, T, V>): Flow<GraphQlResponse<Any>> = flow {
        emit(GraphQLClients.cdnClient.query(query).await() as GraphQlResponse<Any>)
    }

    /** The answer's data; null when it has none. */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> execute(query: Query<D, T, V>): T? =
        GraphQLClients.cdnClient.query(query).await().data
}
