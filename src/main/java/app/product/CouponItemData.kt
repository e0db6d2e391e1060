package app.product

import app.date.DateTimeValue
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A sale page of a coupon's product list, as its product card shows it. */
data class CouponItemData(
    val id: Int,
    val title: String?,
    val price: BigDecimal,
    val supportLimitQuantity: Boolean,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean,
    val soldOutActionType: String?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoints: Int,
    val displayTags: List<DisplayTagGroup>,
    val promotionPriceList: List<PricePromotion>,
    val isRestricted: Boolean,
    val sellingStartDateTime: DateTimeValue,
    val listingStartDateTime: DateTimeValue,
    val isShowSellingStartDateTime: Boolean,
    val isNoInventory: Boolean,
)
