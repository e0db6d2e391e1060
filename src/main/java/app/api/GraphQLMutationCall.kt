/*
 * Runs a GraphQL mutation on the IO dispatcher and suspends until the response arrives. It picks
 * either the persisted-query client or the plain client, based on app config.
 */
package app.api

import app.api.GraphQLClients.await
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GraphQLMutationCall(
    private val operation: Mutation<out Operation.Data, Any, out Operation.Variables>,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        // The flag is read again on every execute, so a config change takes effect on the next
        // call.
        if (AppConfig.instance.isPersistedQueryEnabled()) {
            GraphQLClients.bffPersistedQueryClient.mutate(operation).await()
        } else {
            GraphQLClients.bffClient.mutate(operation).await()
        }
    }
}
