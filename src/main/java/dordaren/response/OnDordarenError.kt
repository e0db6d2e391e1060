/*
 * Helpers that unwrap data from responses and results, either passing errors to a handler or
 * throwing.
 */
package dordaren.response

import graphql.GraphQlError
import graphql.GraphQlResponse
import io.reactivex.Flowable

/**
 * A null response or null data throws NullPointerException. Data with errors throws
 * RuntimeException when there is no handler; otherwise the handler runs and the data is returned.
 */
fun <T : Any> unwrapWithErrors(
    response: GraphQlResponse<T>?,
    errorHandler: ((List<GraphQlError>, T) -> Unit)?
): T {
    if (response != null) {
        val data = response.data
        if (data != null) {
            if (response.hasErrors()) {
                if (errorHandler == null) {
                    throw RuntimeException()
                }
                val errors = response.errors ?: emptyList<GraphQlError>()
                errorHandler.invoke(errors, data)
            }
            return data
        }
    }
    throw NullPointerException()
}

fun DordarenResponseFlow.withErrorHandler(
    errorHandler: ((List<GraphQlError>, Any?) -> Unit)?
): OnErrorFlow {
    return OnErrorFlow(this, errorHandler)
}

fun Flowable<DordarenResult<Any>>.mapErrors(): Flowable<Any> {
    // No callback is passed, so any error or null value makes the map throw RuntimeException.
    return map(OnErrorLambda(null as ((List<GraphQlError>, Any?) -> Unit)?))
}
