/*
 * Requests I2i product recommendations from the FTS service in one suspend call and hands back the
 * service's result unmapped, typed only as Any.
 */
package app.api

import com.torlanix.data.model.jooii.I2iRequestBody

/**
 * Calls getJooiiRecommendProductsI2i on the FTS service and returns its result as is.
 */
public class JooiiRecommendProductsI2iCoroutine(
    private val userId: Int,
    private val shopId: Int,
    private val recommendKey: String,
    private val channel: String,
    private val body: I2iRequestBody
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        // The service is read from the holder's property each time execute runs.
        val service = FtsApiServiceHolder.ftsApiService
        // userId and shopId are both Int, and recommendKey and channel are both String, so a
        // swapped pair would still compile.
        return service.getJooiiRecommendProductsI2i(
            userId,
            shopId,
            recommendKey,
            channel,
            body
        )
    }
}
