package app.cms.productcard

import android.view.View

/** The recommendations' footer (view type 25). */
class SelectPayTypeFunction(itemView: View) : CmsModuleViewHolder(itemView)
