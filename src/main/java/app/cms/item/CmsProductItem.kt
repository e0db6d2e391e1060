package app.cms.item

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import x6.CmsItem
import java.text.NumberFormat
import java.util.Locale

/** A product card row of a CMS page; a row without [product] keeps its place empty. */
open class CmsProductItem(
    type: Int,
    val product: ProductCardEntity?,
    val trackingInfo: RecommendProductTrackingInfo,
    isFavorite: Boolean,
) : CmsItem(type) {
    val title: String = product?.title.orEmpty()
    val multiplePicUrls: List<String> = product?.multiplePicUrls.orEmpty()
    val singlePicUrl: String = product?.singlePicUrl.orEmpty()
    val favoriteStatus = FavoriteStatus(isFavorite)

    /** The price as shown, e.g. "NT$1,280". */
    val priceInfo: String = product?.let { "NT$" + NumberFormat.getIntegerInstance(Locale.US).format(it.price) }.orEmpty()
}
