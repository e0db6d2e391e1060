package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** One page of the sale pages a coupon can be used on, and how many there are in all. */
class ECouponProductList(
    val productList: List<ECouponSalePage>? = null,
    val totalCount: Int? = null,
)

/** A sale page of a coupon's product list (dates are epoch milliseconds). */
class ECouponSalePage(
    val salePageId: Int = 0,
    val title: String? = null,
    val price: BigDecimal = BigDecimal.ZERO,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val picList: List<String>? = null,
    val picUrl: String? = null,
    val isSoldOut: Boolean = false,
    val soldOutActionType: String? = null,
    val priceDisplayType: PriceDisplayType? = null,
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int? = null,
    val displayTags: List<DisplayTagGroup>? = null,
    val promotionPriceList: List<String>? = null,
    val isRestricted: Boolean = false,
    val sellingStartDateTime: Long = 0,
    val listingStartDateTime: Long = 0,
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
)
