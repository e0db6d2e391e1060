/*
 * Flowable map function applying the same rules as OnErrorFlow's collector, one item at a time.
 */
package dordaren.response

import graphql.GraphQlError

class OnErrorLambda(
    private val callback: ((List<GraphQlError>, Any?) -> Unit)?
) : (DordarenResult<Any>) -> Any {

    override fun invoke(result: DordarenResult<Any>): Any {
        val errors = result.errors
        val value = result.value

        if (errors.isNotEmpty() || value == null) {
            if (callback == null) {
                throw RuntimeException()
            }
            callback.invoke(errors, value)
        }

        // A null value throws here after the callback returns, and RxJava delivers that as
        // onError.
        return value!!
    }
}
