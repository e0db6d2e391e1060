package app.tracedata

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A sale page of the member's trace lists (favourites, history, back-in-stock alerts). */
data class TraceSalePage(
    val id: Int?,
    val title: String?,
    val picUrl: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean = false,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val memberPrice: BigDecimal? = null,
    val qtyForTypeLimitedQuantity: Int? = null,
    val displayTags: List<DisplayTagGroup>? = null,
    val pricePromotions: List<PricePromotion>? = null,
)
