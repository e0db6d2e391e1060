/*
 * Shows one banner picture, scaled to fill and cropped, loaded by ImageLoader from the ImageUrl
 * given to setup.
 */
package bannerview

import android.content.Context
import android.widget.ImageView
import app.util.ImageLoader

/** One picture of a banner pager. */
class BannerItemView(context: Context) : ImageView(context) {
    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setup(imageUrl: ImageUrl) {
        ImageLoader.from(context).load(this, imageUrl.url)
    }
}
