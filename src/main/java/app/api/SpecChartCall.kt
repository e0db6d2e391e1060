/*
 * Fetches a spec chart for a product and category from the FTS service on the IO dispatcher and
 * maps the response.
 */
package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpecChartCall(
    private val productId: Int,
    private val categoryId: Int,
    private val locale: String,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        // Throws if FtsApiServiceHolder has not been assigned yet; the fixed "AndroidApp" value is
        // sent together with the caller's locale.
        ApiResponseMapper.map(
            FtsApiServiceHolder.ftsApiService
                .getSpecChart(productId, categoryId, "AndroidApp", locale)
        )
    }
}
