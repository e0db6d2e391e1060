package app.cms.productcard

import android.view.View

/** The grid module of 3 × 2 pictures (view type 23). */
class CmsColumnsSixViewHolder(itemView: View) : CmsColumnsViewHolder(itemView)
