/*
 * The carousel row for view type 0 fills in the base class's lateinit listener, pager and
 * indicator when it is built, so bind can use them.
 */
package app.cms.productcard

import android.view.View
import app.cms.CmsAdapter
import app.main.ui.ResourceIds

/** The carousel module (view type 0). */
class CmsCarouselViewHolder(itemView: View, bannerClickListener: CmsAdapter.BannerClickListener) :
    CmsCarouselBaseViewHolder(itemView) {
    init {
        this.bannerClickListener = bannerClickListener
        viewPager = itemView.findViewById(ResourceIds.cms_item_view_carousel_view)
        indicator = itemView.findViewById(ResourceIds.cms_item_view_carousel_indicator)
    }
}
