/*
 * Performs the same conversion as the flow collector, as a stateless function object for
 * Flowable.map.
 */
package dordaren.response

import graphql.GraphQlError
import graphql.GraphQlResponse

/**
 * The private constructor means callers share the single instance.
 */
class DordarenResponseMapper private constructor() : (GraphQlResponse<Any>) -> DordarenResult<Any> {

    override fun invoke(response: GraphQlResponse<Any>): DordarenResult<Any> {
        return DordarenResult(response.data, response.errors ?: emptyList<GraphQlError>())
    }

    companion object {
        val instance: DordarenResponseMapper = DordarenResponseMapper()
    }
}
