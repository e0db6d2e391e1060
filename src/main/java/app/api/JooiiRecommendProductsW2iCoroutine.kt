/*
 * Requests W2i product recommendations from the FTS service in one suspend call and returns that
 * result directly, typed as Any, with no mapping step.
 */
package app.api

import com.torlanix.data.model.jooii.W2iRequestBody

/**
 * Calls getJooiiRecommendProductsW2i on the FTS service and returns its result as is.
 */
public class JooiiRecommendProductsW2iCoroutine(
    private val userId: Int,
    private val shopId: Int,
    private val recommendKey: String,
    private val channel: String,
    private val body: W2iRequestBody
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val service = FtsApiServiceHolder.ftsApiService
        // The order matters: userId and shopId share the Int type, and recommendKey and channel
        // share String, so the compiler cannot catch a swap.
        return service.getJooiiRecommendProductsW2i(
            userId,
            shopId,
            recommendKey,
            channel,
            body
        )
    }
}
