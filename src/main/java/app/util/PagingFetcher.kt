/*
 * Fetches every page of a paged source. The first call reports the total count. The remaining
 * pages then run in parallel on the IO dispatcher and are appended in offset order.
 */
package app.util

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class PagingFetcher(private val pageSize: Int) {

    object PagingScope

    data class PagingInfo(var totalCount: Int, val currentOffset: Int, val limit: Int)

    suspend fun <T> fetchAll(block: suspend PagingScope.(PagingInfo) -> List<T>): List<T> {
        val pagingInfo = PagingInfo(0, 0, pageSize)

        // The first call is expected to fill in totalCount
        val firstResponse = block(PagingScope, pagingInfo)

        /**
         * With page size 20 and a total of 50, pages at offsets 20 and 40 follow; a total of 20 or
         * less returns the first page alone.
         */
        if (pageSize >= pagingInfo.totalCount) return firstResponse

        val responseList = firstResponse.toMutableList()

        // Fetch the remaining pages in parallel
        coroutineScope {
            val deferreds = ArrayList<Deferred<List<T>>>()
            var offset = pageSize
            while (offset < pagingInfo.totalCount) {
                val pageInfo = PagingInfo(pagingInfo.totalCount, offset, pagingInfo.limit)
                deferreds.add(async(Dispatchers.IO) { block(PagingScope, pageInfo) })
                offset += pageSize
            }
            // awaitAll keeps launch order, and one failing page fails the whole fetch.
            for (page in deferreds.awaitAll()) {
                responseList.addAll(page)
            }
        }
        return responseList
    }
}
