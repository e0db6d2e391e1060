package app.cms.productcard

import android.view.View
import com.torlanix.cms.views.CmsImageView

/** The grid module of 1 × 1 pictures (view type 2). */
class CmsColumnsOneViewHolder(itemView: View) : CmsColumnsViewHolder(itemView) {
    lateinit var imageView: CmsImageView
}
