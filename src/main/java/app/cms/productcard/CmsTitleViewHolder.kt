/*
 * A title row whose view is its own itemView: bind hands the module item's title to that view.
 */
package app.cms.productcard

import com.torlanix.cms.views.CmsTitleView
import x6.CmsModuleItem

/** The title module (view type 7). */
class CmsTitleViewHolder(private val titleView: CmsTitleView) : CmsBaseViewHolder(titleView) {
    override fun bind(item: Any) {
        titleView.setTitle((item as CmsModuleItem).title)
    }
}
