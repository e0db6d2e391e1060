package dordaren.response

import graphql.GraphQlResponse
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

fun Flow<GraphQlResponse<Any>>.toDordarenResponse(): DordarenResponseFlow {
    return DordarenResponseFlow(this)
}

fun mapToDordarenResult(flow: Flowable<GraphQlResponse<Any>>): Flowable<DordarenResult<Any>> {
    // Uses the shared stateless mapper rather than creating one per call.
    val transform = flow.map(DordarenResponseMapper.instance)
    return transform
}
