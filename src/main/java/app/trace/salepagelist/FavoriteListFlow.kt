/*
 * Turns each GraphQL favourite-list response from the source into one emitted list of
 * TraceSalePage. The first response whose error list has an entry ends the collection with an
 * IOException carrying that error's message, while an empty error list passes through.
 */
package app.trace.salepagelist

import app.tracedata.TraceSalePage
import com.torlanix.graphql.api.FavoriteListQuery
import graphql.GraphQlResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.math.BigDecimal

/** The member's favourites as trace sale pages; an answer with errors fails with the first one. */
internal class FavoriteListFlow(
    private val source: Flow<GraphQlResponse<FavoriteListQuery.Data>>,
) : Flow<List<TraceSalePage>?> {
    override suspend fun collect(collector: FlowCollector<List<TraceSalePage>?>) {
        source.collect { response ->
            response.errors?.firstOrNull()?.let { throw IOException(it.message) }
            // Null data or a null favourite list emits null rather than an empty list. Null
            // entries are dropped, and a missing isSoldOut counts as not sold out.
            collector.emit(response.data?.favoriteList?.filterNotNull()?.map {
                TraceSalePage(
                    id = it.id,
                    title = it.title,
                    picUrl = it.picUrl,
                    price = it.price?.let(BigDecimal::valueOf),
                    suggestPrice = it.suggestPrice?.let(BigDecimal::valueOf),
                    isSoldOut = it.isSoldOut == true,
                )
            })
        }
    }
}
