package app.cms.productcard

import android.view.View

/** The grid module of 3 × 1 pictures (view type 3). */
class CmsColumnsThreeViewHolder(itemView: View) : CmsColumnsViewHolder(itemView)
