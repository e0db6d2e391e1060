package promotion

import android.view.View
import com.torlanix.nineyirouter.Router
import com.torlanix.ui.SalePagePromoteBanner
import promote.PromoteItem

/** A tap on a promotion of the banner opens the promotion's page, told the category it was opened from. */
class PromoteBannerClickListener(
    private val banner: SalePagePromoteBanner,
    private val item: PromoteItem,
    private val categoryId: Int?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        Router.build("com.torlanix.module.promotion.ui.v3.PromoteDetailFragment?promotionId=${item.id}&categoryId=${categoryId ?: 0}")
            .navigate(banner.context)
    }
}
