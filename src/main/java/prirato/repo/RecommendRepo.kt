/*
 * Declares the fetch operations a recommendation source offers: by sale page, ids, category, tag,
 * cart contents, similarity or personalisation. Every fetch suspends and returns a
 * RecommendResult, while getSourceName reports the source's name without suspending.
 */
package prirato.repo

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import model.RecommendResult

interface RecommendRepo {
    suspend fun fetchRelatedItems(salePage: SalePageWrapper): RecommendResult

    suspend fun fetchCartItems(salePageIds: List<String>): RecommendResult

    suspend fun fetchSalePages(id: String, parentLabel: String, label: String, limit: Int?): RecommendResult

    fun getSourceName(): String

    suspend fun fetchSalePagesByIds(ids: List<String>): RecommendResult

    suspend fun fetchBySalePageId(salePageId: String): RecommendResult

    suspend fun fetchByCategoryId(categoryId: String): RecommendResult

    suspend fun fetchByTagId(tagId: String): RecommendResult

    suspend fun fetchSimilarItems(salePage: SalePageWrapper): RecommendResult

    suspend fun fetchPersonalizedItems(): RecommendResult
}
