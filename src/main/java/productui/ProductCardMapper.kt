/*
 * Converts a coupon list's CouponItemData into the card model's CouponItemData, then, together
 * with the given attribute, into a ProductCardEntity through
 * ProductCardEntity.fromProductCardAttribute.
 */
package productui

import app.datetime.DateTimeValue
import app.product.CouponItemData
import app.productcard2.ProductCardEntity
import app.productcardmodel.ProductCardAttribute
import app.productcardmodel.CouponItemData as CardItemData

/** A coupon list's sale page as the catalog's product card. */
object ProductCardMapper {
    /**
     * A custom picture counts as set when picUrl is non-null, and the default picture is the first
     * of picList, or null when that list is null or empty. The no-inventory flag fills both
     * isComingSoon and enableIsComingSoon. Selling quantity and sale page group are left null, and
     * both times are rebuilt as DateTimeValue from their timeLong values.
     */
    @JvmStatic
    fun toCardState(product: CouponItemData, attribute: ProductCardAttribute): ProductCardEntity =
        ProductCardEntity.fromProductCardAttribute(
            CardItemData(
                salePageId = product.id,
                title = product.title,
                isCustomPicUrl = product.picUrl != null,
                customPicUrl = product.picUrl,
                defaultPicUrl = product.picList?.firstOrNull(),
                picList = product.picList,
                price = product.price,
                suggestPrice = product.suggestPrice,
                priceDisplayType = product.priceDisplayType,
                pairsPrice = product.pairsPrice,
                pairsPoint = product.pairsPoints,
                displayTags = product.displayTags,
                isSoldOut = product.isSoldOut,
                isComingSoon = product.isNoInventory,
                sellingStartDateTime = DateTimeValue(product.sellingStartDateTime.timeLong),
                soldOutActionType = product.soldOutActionType,
                sellingQty = null,
                salePageGroup = null,
                pricePromotion = product.promotionPriceList,
                isRestricted = product.isRestricted,
                listingStartDateTime = DateTimeValue(product.listingStartDateTime.timeLong),
                isShowSellingStartDateTime = product.isShowSellingStartDateTime,
                enableIsComingSoon = product.isNoInventory,
            ),
            attribute,
        )
}
