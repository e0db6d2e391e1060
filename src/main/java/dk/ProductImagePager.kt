/*
 * One centre-cropped image view per picture URL is made, loaded and added to the container. That
 * view is also the page's key, so isViewFromObject compares by identity and destroyItem removes
 * the same view.
 */
package dk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.util.ImageLoader

/** The pages of a product's pictures; a click on one goes to [callback]. */
class ProductImagePager(private val urls: List<String>, private val callback: ImageCallback?) : PagerAdapter() {
    /** Told of a click on the picture at [position]. */
    fun interface ImageCallback {
        fun onImageClick(position: Int)
    }

    override fun getCount(): Int = urls.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The position is captured when the page is made, so a click reports that page's index
            // into urls; with no callback a click does nothing.
            setOnClickListener { callback?.onImageClick(position) }
        }
        ImageLoader.from(container.context).load(image, urls[position])
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
