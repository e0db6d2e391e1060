package app.cms.productcard

import android.view.View

/** The grid module of 2 × 1 pictures (view type 12). */
class CmsColumnsProductViewHolder(itemView: View) : CmsColumnsViewHolder(itemView)
