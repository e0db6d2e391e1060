/*
 * Turns five different upstream product payloads into one immutable card record, so card UI code
 * reads a single shape whatever the source. Each builder in the companion maps one source type,
 * replacing missing values with zero, empty text, empty lists or the enum defaults. Builders
 * differ in what they fix rather than copy: visibility flags, the coming-soon flag and picture URL
 * formatting are set per source. The only mutable field, the cart quantity wrapper, can be swapped
 * after construction without rebuilding the card.
 */
package app.productcard2

import app.carddata.ProductCardData
import app.datetime.DateTimeValue
import app.productcardmodel.CouponItemData
import app.productcardmodel.ProductCardAttribute
import app.util.StringUtils
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.data.AddOnsProduct
import java.math.BigDecimal

/**
 * Most parameters carry defaults so each builder passes only what its source supplies. Because
 * every field is in the primary constructor, the generated equals, hashCode and copy include the
 * mutable cart quantity wrapper, so replacing it changes equality.
 */
data class ProductCardEntity(
    @JvmField val salePageId: Int,
    @JvmField val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = listOf(),
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val sellingStartDateTime: DateTimeValue = DateTimeValue(0),
    val isSoldCountVisible: Boolean = false,
    val soldCount: Int = 0,
    val imgRatio: CmsProductCardEdge = CmsProductCardEdge(1.0),
    val skuId: Int? = null,
    val skuTitle: String = "",
    val skuText: String = "",
    val brandName: String = "",
    val salePageCode: String = "",
    val statusDef: SalePageKindDef = SalePageKindDef.Normal,
    val soldOutActionType: SoldOutActionType = SoldOutActionType.OUT_OF_STOCK,
    val sellingQty: Int = 0,
    var productCartQtyWrapper: ProductCartQtyWrapper = ProductCartQtyWrapper(0),
    val salePageGroup: SalePageGroup? = null,
    val pricePromotion: List<PricePromotion> = listOf(),
    val isRestricted: Boolean = false,
    val listingStartDateTime: DateTimeValue = DateTimeValue(0),
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
    val shouldShowPromotionSalePageGroup: Boolean? = null,
) {
    // The builders are called as ProductCardEntity.fromX; the companion holds no state, so calls
    // need no order.
    companion object Factory {

        /**
         * Missing id, title and prices fall back to 0, empty text and BigDecimal.ZERO. The
         * sold-out and coming-soon flags are fixed to false and both buttons are shown, whatever
         * the module data says.
         */
        fun fromInfoModuleDetail(data: InfoModuleCommonDetailDataItemList): ProductCardEntity {
            val salePageId = data.salePageId ?: 0
            val title = data.title ?: ""
            val singlePicUrl = "https:" + data.picUrl
            val multiplePicUrls = data.picList.map { "https:$it" }
            val suggestPrice = data.suggestPrice ?: BigDecimal.ZERO
            val price = data.price ?: BigDecimal.ZERO
            val displayTags = data.displayTags.map { DisplayTagGroup.from(it) }
            val pricePromotion = data.promotionPriceList.map { PricePromotion.from(it) }

            return ProductCardEntity(
                salePageId = salePageId,
                title = title,
                multiplePicUrls = multiplePicUrls,
                singlePicUrl = singlePicUrl,
                price = price,
                suggestPrice = suggestPrice,
                displayTags = displayTags,
                isSoldOut = false,
                isComingSoon = false,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = true,
                sellingStartDateTime = DateTimeValue(0),
                pricePromotion = pricePromotion,
            )
        }

        /**
         * The cart button flag comes from the caller because the short sale-page data does not
         * carry one; the favourite button is always shown and coming-soon is always true here.
         */
        fun fromSalePageShort(
            data: SalePageShort,
            isShoppingCartButtonVisible: Boolean,
        ): ProductCardEntity {
            val salePageId = data.SalePageId
            val title = data.Title ?: ""
            val singlePicUrl = StringUtils.formatPicUrl(data.PicUrl)
            // A null picture list gives an empty list; each present entry goes through the same
            // formatter as the single picture.
            val multiplePicUrls = data.PicList?.map { StringUtils.formatPicUrl(it) } ?: listOf()
            val isSoldOut = data.IsSoldOut
            // A missing date falls back to a default TorlanixDate rather than DateTimeValue(0) as in
            // the other builders.
            val sellingStartDateTime = DateTimeValue(data.SellingStartDateTime ?: TorlanixDate())
            val suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO
            val price = data.Price ?: BigDecimal.ZERO
            val priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price
            val pairsPrice = data.pairsPrice ?: BigDecimal.ZERO
            val pairsPoint = data.pairsPoints
            // Converts the raw sold-out value into the enum used by the card; display tags are
            // passed through unchanged.
            val soldOutActionType = SoldOutActionType.from(data.SoldOutActionType)
            val displayTags = data.displayTags ?: listOf()
            val pricePromotion =
                data.promotionPriceList?.map { PricePromotion.from(it) } ?: listOf()
            val isRestricted = data.isRestricted
            // The listing date uses the same default-date fallback as the selling date above.
            val listingStartDateTime = DateTimeValue(data.listingStartDateTime ?: TorlanixDate())
            val isShowSellingStartDateTime = data.isShowSellingStartDateTime
            val enableIsComingSoon = data.enableIsComingSoon

            return ProductCardEntity(
                salePageId = salePageId,
                title = title,
                multiplePicUrls = multiplePicUrls,
                singlePicUrl = singlePicUrl,
                price = price,
                suggestPrice = suggestPrice,
                priceDisplayType = priceDisplayType,
                pairsPrice = pairsPrice,
                pairsPoint = pairsPoint,
                displayTags = displayTags,
                isSoldOut = isSoldOut,
                isComingSoon = true,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = isShoppingCartButtonVisible,
                sellingStartDateTime = sellingStartDateTime,
                soldOutActionType = soldOutActionType,
                pricePromotion = pricePromotion,
                isRestricted = isRestricted,
                listingStartDateTime = listingStartDateTime,
                isShowSellingStartDateTime = isShowSellingStartDateTime,
                enableIsComingSoon = enableIsComingSoon,
            )
        }

        /**
         * Add-on cards show neither favourite nor cart button, carry no picture list and take the
         * picture URL as given, without formatting.
         */
        fun fromAddOnsProduct(data: AddOnsProduct): ProductCardEntity {
            // When the suggested price is flagged hidden it is replaced by zero, so the card never
            // receives the real suggested price in that case.
            val suggestPrice: BigDecimal =
                if (data.showSuggestPrice) {
                    data.suggestPrice
                } else {
                    BigDecimal(0.0)
                }

            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title,
                multiplePicUrls = emptyList(),
                singlePicUrl = data.picUrl,
                price = data.price,
                suggestPrice = suggestPrice,
                isSoldOut = data.isSoldOut,
                isComingSoon = false,
                isFavButtonVisible = false,
                isShoppingCartButtonVisible = false,
                soldOutActionType = data.soldOutActionType,
            )
        }

        /**
         * Content and prices come from the coupon item, while button visibility and image ratio
         * come from the separate attribute object, letting one item render differently per
         * placement.
         */
        fun fromProductCardAttribute(
            data: CouponItemData,
            productCardAttribute: ProductCardAttribute,
        ): ProductCardEntity {
            val salePageId = data.salePageId
            val title = data.title ?: ""
            // Only a value of exactly true selects the custom picture; false or any other value
            // falls to the default picture.
            val picUrl: String? = when (data.isCustomPicUrl) {
                true -> data.customPicUrl
                else -> data.defaultPicUrl
            }
            // A missing chosen picture yields empty text; a present one is run through the shared
            // URL formatter.
            val singlePicUrl: String = when (picUrl) {
                null -> ""

                else -> StringUtils.formatPicUrl(picUrl)
            }
            // A null picture list becomes empty; otherwise every entry is formatted like the
            // single picture.
            val multiplePicUrls: List<String> = when (data.picList) {
                null -> emptyList()

                else -> data.picList.map { StringUtils.formatPicUrl(it) }
            }

            // Sold count is forced hidden and zero and no SKU is set; a null selling quantity
            // becomes 0, and the remaining item fields are copied as they are.
            return ProductCardEntity(
                salePageId = salePageId,
                title = title,
                multiplePicUrls = multiplePicUrls,
                singlePicUrl = singlePicUrl,
                price = data.price,
                suggestPrice = data.suggestPrice,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                displayTags = data.displayTags,
                isSoldOut = data.isSoldOut,
                isComingSoon = data.isComingSoon,
                isFavButtonVisible = productCardAttribute.isFavButtonVisible,
                isShoppingCartButtonVisible = productCardAttribute.isShoppingCartButtonVisible,
                sellingStartDateTime = data.sellingStartDateTime,
                isSoldCountVisible = false,
                soldCount = 0,
                imgRatio = StringUtils.toProductCardEdge(productCardAttribute.imageRatio),
                skuId = null,
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                salePageGroup = data.salePageGroup,
                pricePromotion = data.pricePromotion,
                isRestricted = data.isRestricted,
                listingStartDateTime = data.listingStartDateTime,
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
            )
        }

        /**
         * Unlike the coupon builder, picture URLs here are used as they arrive, without the
         * formatter, and the image ratio is supplied by the caller rather than derived.
         */
        fun fromCardData(
            data: ProductCardData,
            imageRatio: CmsProductCardEdge
        ): ProductCardEntity {
            val salePageId = data.salePageId ?: 0
            // A missing code falls back to the id as text, so a null code with id 123 gives "123",
            // and with the id also missing gives "0".
            val salePageCode = data.salePageCode ?: salePageId.toString()
            val statusDef = SalePageKindDef.from(data.statusDef)
            val title = data.title ?: ""
            // Same custom-or-default picture choice as the coupon builder: only true picks the
            // custom URL.
            val picUrl: String? = when (data.isCustomPicUrl) {
                true -> data.customPicUrl
                else -> data.defaultPicUrl
            }
            val singlePicUrl: String = when (picUrl) {
                null -> ""

                else -> picUrl
            }
            // A null list becomes empty; a present list is kept as is.
            val multiplePicUrls: List<String> = when (data.multiplePicUrls) {
                null -> emptyList()

                else -> data.multiplePicUrls
            }
            // Sold-out is derived from stock, not read: stock 0 gives true, while null or any
            // other number, including negatives, gives false.
            val isSoldOut = (data.stock == 0)
            // A missing selling start time becomes DateTimeValue(0), the same value the
            // constructor uses as its default.
            val sellingStartDateTime = DateTimeValue(data.sellingStartTime ?: 0)
            val suggestPrice = data.suggestPrice ?: BigDecimal.ZERO
            val price = data.price ?: BigDecimal.ZERO
            val priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price
            val pairsPrice = data.pairsPrice ?: BigDecimal.ZERO
            val pairsPoint = data.pairsPoint ?: 0
            // The sold-out key is converted through the same enum mapper used by the other
            // builders.
            val soldOutActionType = SoldOutActionType.from(data.soldOutKey)
            val displayTags = data.displayTags ?: listOf()
            val pricePromotion =
                data.promotionList?.map { PricePromotion.from(it) } ?: listOf()
            // These nullable flags all default to false when absent.
            val isRestricted = data.isRestricted ?: false
            val listingStartDateTime = DateTimeValue(data.listingStartTime ?: 0)
            val isShowSellingStartDateTime = data.isShowSellingStartDateTime ?: false
            val enableIsComingSoon = data.enableIsComingSoon ?: false

            // Coming-soon is always true and both buttons are always shown for this source; sold
            // count is hidden and zero.
            return ProductCardEntity(
                salePageId = salePageId,
                title = title,
                multiplePicUrls = multiplePicUrls,
                singlePicUrl = singlePicUrl,
                price = price,
                suggestPrice = suggestPrice,
                priceDisplayType = priceDisplayType,
                pairsPrice = pairsPrice,
                pairsPoint = pairsPoint,
                displayTags = displayTags,
                isSoldOut = isSoldOut,
                isComingSoon = true,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = true,
                sellingStartDateTime = sellingStartDateTime,
                isSoldCountVisible = false,
                soldCount = 0,
                imgRatio = imageRatio,
                salePageCode = salePageCode,
                statusDef = statusDef,
                soldOutActionType = soldOutActionType,
                pricePromotion = pricePromotion,
                isRestricted = isRestricted,
                listingStartDateTime = listingStartDateTime,
                isShowSellingStartDateTime = isShowSellingStartDateTime,
                enableIsComingSoon = enableIsComingSoon,
            )
        }
    }
}
