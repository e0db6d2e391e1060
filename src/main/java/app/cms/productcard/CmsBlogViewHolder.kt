/*
 * Binds a blog module row: its title (hidden when the title is turned off), text and picture. A
 * tap anywhere on the row goes to the blog click listener. The picture gets its own listener only
 * when the blog item has a video URL.
 */
package app.cms.productcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cms.CmsAdapter
import app.util.ImageLoader
import click.handlers.CompositeClickListener
import com.torlanix.R
import x6.CmsBlogItem2

/** The blog module (view type 8): its title, picture and text; a tap opens its link. */
class CmsBlogViewHolder(
    itemView: View,
    private val blogClickListener: CmsAdapter.BlogClickListener,
    val blogEntryListener: CmsAdapter.BlogEntryListener,
    val clickListener: Any,
) : CmsBaseViewHolder(itemView) {
    override fun bind(item: Any) {
        val blog = item as CmsBlogItem2
        itemView.findViewById<TextView>(R.id.cms_module_title).apply {
            text = blog.cmsTitle.title
            visibility = if (blog.cmsTitle.isTurnOn()) View.VISIBLE else View.GONE
        }
        itemView.findViewById<TextView>(R.id.cms_module_text).text = blog.content.text
        val image = itemView.findViewById<ImageView>(R.id.cms_module_image)
        ImageLoader.from(itemView.context).load(image, blog.content.imgUrl)
        itemView.setOnClickListener { blogClickListener.onBlogClick(blog) }
        // A video blog's picture plays its video.
        image.setOnClickListener(if (blog.blogItem.videoInfo.videoUrl != null) CompositeClickListener(1, this, blog) else null)
        // This must come after setOnClickListener, which makes the view clickable even for a null
        // listener. Set to false, the picture of a blog without a video lets the tap reach the
        // row's listener.
        image.isClickable = blog.blogItem.videoInfo.videoUrl != null
    }
}
