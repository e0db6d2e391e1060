/*
 * A recommendations row whose view is its own itemView: bind passes the module item to that view.
 */
package app.cms.productcard

import c7.CmsRecommendView
import x6.CmsModuleItem

/** The recommendations module (view type 26). */
class CmsRecommendViewHolder(private val recommendView: CmsRecommendView) : CmsBaseViewHolder(recommendView) {
    override fun bind(item: Any) {
        recommendView.setModule(item as CmsModuleItem)
    }
}
