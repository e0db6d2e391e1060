package app.cms.productcard

import android.view.View

/** The member card module (view type 21). */
class CmsMemberCardViewHolder(itemView: View) : CmsModuleViewHolder(itemView)
