package cms.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageLoader
import com.torlanix.R

/** Binds a CMS product card's texts and picture. */
object ProductCardBinder {
    /**
     * Shows [productName], [priceInfo] and the favourite state. The picture is the first of
     * [imageUrls] (of which a card shows up to [multiplePicCount]) or else [imageUrl].
     */
    fun bind(
        view: View,
        productName: String,
        imageUrls: List<String>,
        imageUrl: String,
        isFavoriteOn: Boolean,
        priceInfo: String,
        multiplePicCount: Int,
    ) {
        view.findViewById<TextView>(R.id.cms_product_card_title).text = productName
        view.findViewById<TextView>(R.id.product_card_price2).text = priceInfo
        val url = imageUrls.take(multiplePicCount).firstOrNull() ?: imageUrl
        ImageLoader.from(view.context).load(view.findViewById<ImageView>(R.id.cms_product_card_image), url)
        bindFavorite(view, isFavoriteOn)
    }

    fun bindFavorite(view: View, isFavoriteOn: Boolean) {
        view.findViewById<TextView>(R.id.product_card_fav_button).setText(
            if (isFavoriteOn) R.string.cms_product_card_fav_on else R.string.cms_product_card_fav_off,
        )
    }
}
