package app.api

import com.torlanix.base.config.AppConfig
import i0.l_2
import i0.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p0.d_2

class GraphQLMutationCall(
    private val operation: l_2<out m_2.a_2, Any, out m_2.b_2>,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        // The flag is read on every execute, so changing it affects the next mutation.
        if (AppConfig.instance.isPersistedQueryEnabled()) {
            d_2.a(GraphQLClients.bffPersistedQueryClient.a(operation)).await()
        } else {
            d_2.a(GraphQLClients.bffClient.a(operation)).await()
        }
    }
}
