package app.cms.productcard

import android.view.View
import app.cms.CmsAdapter

/** The promotion module (view type 11). */
class BlurLoginClickListener(itemView: View, val promotionListener: CmsAdapter.PromotionListener) : CmsModuleViewHolder(itemView)
