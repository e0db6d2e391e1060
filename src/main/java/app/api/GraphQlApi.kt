package app.api

import app.api.GraphQLClients.await
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import graphql.GraphQlResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** GraphQL queries of the BFF as cold flows: each collection sends the query once. */
object GraphQlApi {
    fun <D : Operation.Data, T, V : Operation.Variables> queryFlow(query: Query<D, T, V>): Flow<GraphQlResponse<T>> =
        flow { emit(GraphQLClients.bffClient.query(query).await()) }
}
