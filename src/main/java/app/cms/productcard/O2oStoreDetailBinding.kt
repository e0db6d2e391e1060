package app.cms.productcard

import android.view.View

/** The recommendations' loading row (view type 24). */
class O2oStoreDetailBinding(itemView: View) : CmsModuleViewHolder(itemView)
