/*
 * Extension entry points that convert GraphQL responses into DordarenResult values, lazily as a
 * Flow or per item in a Flowable.
 */
package dordaren.response

import graphql.GraphQlResponse
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

fun Flow<GraphQlResponse<Any>>.toDordarenResponse(): DordarenResponseFlow {
    return DordarenResponseFlow(this)
}

@Suppress("UNCHECKED_CAST")
fun Flowable<out GraphQlResponse<*>>.mapToDordarenResult(): Flowable<DordarenResult<Any>> {
    // The unchecked cast lets the shared mapper, typed for Any data, be applied.
    return (this as Flowable<GraphQlResponse<Any>>).map(DordarenResponseMapper.instance)
}
