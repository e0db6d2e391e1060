package app.cms.productcard

import android.view.View

/** The grid module of 2 × 2 pictures (view type 4). */
class CmsColumnsFourViewHolder(itemView: View) : CmsColumnsViewHolder(itemView)
