package app.api

import app.network.ApiResponseMapper

/**
 * Calls getRecommendationConfig on the FTS service for the "app" channel and maps the response.
 */
public class ProductRecommendationConfigCoroutine(
    private val shopId: Int,
    private val configName: String
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val ftsService = FtsApiServiceHolder.ftsApiService
        // The channel argument is fixed to "app"; only shopId and configName vary between
        // instances.
        val response = ftsService.getRecommendationConfig(
            shopId,
            configName,
            "app"
        )
        return ApiResponseMapper.map(response)
    }
}
