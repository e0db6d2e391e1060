package apiresult

import dordaren.response.DordarenResult
import graphql.GraphQlResponse
import io.reactivex.Flowable

/** Each GraphQL answer as a result: its data and its errors (empty when it gave none). */
fun <T> Flowable<GraphQlResponse<T>>.mapToPythiaResult(): Flowable<DordarenResult<T>> =
    map { DordarenResult(it.data, it.errors.orEmpty()) }

/** The result's data; errors, or no data, fail the stream. */
fun <T : Any> Flowable<DordarenResult<T>>.mapErrors(): Flowable<T> = map { result ->
    if (result.errors.isNotEmpty()) throw RuntimeException(result.errors.joinToString { it.message })
    result.value ?: throw RuntimeException("No data")
}
