package app.carddata

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A product as a CMS page's data lists it; times in epoch milliseconds, a stock of 0 is sold out. */
data class ProductCardData(
    val salePageId: Int?,
    val salePageCode: String?,
    val statusDef: String?,
    val title: String?,
    val isCustomPicUrl: Boolean?,
    val customPicUrl: String?,
    val defaultPicUrl: String?,
    val multiplePicUrls: List<String>?,
    val stock: Int?,
    val sellingStartTime: Long?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val soldOutKey: String?,
    val displayTags: List<DisplayTagGroup>?,
    val promotionList: List<String>?,
    val isRestricted: Boolean?,
    val listingStartTime: Long?,
    val isShowSellingStartDateTime: Boolean?,
    val enableIsComingSoon: Boolean?,
)
