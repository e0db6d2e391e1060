package app.productcardmodel

import app.datetime.DateTimeValue
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import java.math.BigDecimal

/** A product of a CMS product module, before it becomes a card. */
data class CouponItemData(
    val salePageId: Int,
    val title: String?,
    val isCustomPicUrl: Boolean?,
    val customPicUrl: String?,
    val defaultPicUrl: String?,
    val picList: List<String>?,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: DateTimeValue,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val salePageGroup: SalePageGroup?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
    val listingStartDateTime: DateTimeValue,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
)
