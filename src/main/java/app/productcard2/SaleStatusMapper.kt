/*
 * Reduces a product to a Triple of not started, sold out and soldOutActionType.
 */
package app.productcard2

import java.util.Calendar

class SaleStatusMapper(
    private val viewModel: SalePageViewModel,
): (ProductCardEntity) -> Triple<Boolean, Boolean, Any?> {
    override fun invoke(product: ProductCardEntity): Triple<Boolean, Boolean, Any?> {
        // A coming-soon product whose start time has already passed counts as started.
        val isNotStart = product.isComingSoon &&
            (Calendar.getInstance().timeInMillis < product.sellingStartDateTime.timeMillis)

        return Triple(isNotStart, product.isSoldOut, product.soldOutActionType)
    }
}
