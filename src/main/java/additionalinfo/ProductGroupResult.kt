package additionalinfo

import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.product.data.SpecChartData

/** A listed sale page's additional info: whether it came, the specs it asks for, and its size chart. */
data class ProductGroupResult(
    val isLoaded: Boolean,
    val conditions: List<String>,
    val specChartData: SpecChartData?,
) {
    companion object {
        /** No data, or no info in it, is an empty result. */
        fun fromData(data: Android_salePageListingAdditionalInfoQuery.Data?): ProductGroupResult {
            val info = data?.salePageListingAdditionalInfo ?: return ProductGroupResult(false, emptyList(), null)
            return ProductGroupResult(true, info.conditions.orEmpty(), info.specChartId?.let(::SpecChartData))
        }
    }
}
