/*
 * Requests P2i product recommendations from the FTS service in a single suspend call, returning
 * whatever the service gives without passing it through ApiResponseMapper.
 */
package app.api

import com.torlanix.data.model.jooii.P2iRequestBody

/**
 * Calls getJooiiRecommendProductsP2i on the FTS service and returns its result as is.
 */
public class JooiiRecommendProductsP2iCoroutine(
    private val userId: Int,
    private val shopId: Int,
    private val recommendKey: String,
    private val channel: String,
    private val body: P2iRequestBody
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val service = FtsApiServiceHolder.ftsApiService
        // Positional arguments must match the service's order; the two Int ids and the two String
        // values are easy to swap unnoticed.
        return service.getJooiiRecommendProductsP2i(
            userId,
            shopId,
            recommendKey,
            channel,
            body
        )
    }
}
