package app.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.torlanix.base.config.AppConfig
import graphql.GraphQlError
import graphql.GraphQlResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The Apollo clients of the shop's GraphQL BFF (web API host) and of its CDN (CDN host). */
object GraphQLClients {
    val bffClient: ApolloClient by lazy { client(AppConfig.getHostName()) }

    /** Sends queries as GET, so the CDN can cache them. */
    val cdnClient: ApolloClient by lazy { client(AppConfig.getCdnHost(), get = true) }

    /** Sends each operation by its hash first, with the document only when the server doesn't know the hash. */
    val bffPersistedQueryClient: ApolloClient by lazy { client(AppConfig.getHostName(), persisted = true) }

    private fun client(host: String, get: Boolean = false, persisted: Boolean = false): ApolloClient = ApolloClient.builder()
        .serverUrl("https://$host/graphql")
        .okHttpClient(ApiServiceLocator.getOkHttpClient())
        .useHttpGetMethodForQueries(get)
        .enableAutoPersistedQueries(persisted)
        .build()

    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): GraphQlResponse<T> =
        bffClient.query(query).await()

    /** Runs the call; a network or parse failure resumes with its ApolloException. */
    suspend fun <T> ApolloCall<T>.await(): GraphQlResponse<T> = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { cancel() }
        enqueue(object : ApolloCall.Callback<T>() {
            override fun onResponse(response: Response<T>) = cont.resume(response.toGraphQlResponse())
            override fun onFailure(e: ApolloException) = cont.resumeWithException(e)
        })
    }

    fun <T> Response<T>.toGraphQlResponse(): GraphQlResponse<T> =
        GraphQlResponse(data, errors?.map { GraphQlError(it.message, it.customAttributes) })
}
