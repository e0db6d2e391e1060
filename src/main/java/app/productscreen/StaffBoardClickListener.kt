/*
 * Handles a tap on a staff board item in the product first screen. It logs a click event tied to
 * the item and the fragment's sale page id. It then opens the item's style page in the legacy web
 * screen, which is routed by name with its arguments passed in a bundle.
 */
package app.productscreen

import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.Router
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import j7.CurrentShop
import staffboard.StaffBoardItem
import app.main.ui.AppStrings
import common.CommonStrings
import advertising.Analytics
import yn.StaffBoardListener

internal class StaffBoardClickListener(private val fragment: ProductFirstScreenFragment) :
    StaffBoardListener {

    override fun onStaffBoardClick(item: StaffBoardItem) {
        Analytics.getInstance().trackClickEvent(
            fragment.getString(CommonStrings.fa_staff_board_related),
            item.id, fragment.getString(CommonStrings.fa_board_salepage_related_work),
            fragment.getString(CommonStrings.fa_sale_page), fragment.salePageId.toString(), null
        )

        val args = LegacyDcWebArgs(
            "https://" + AppConfig.getWebHost() + "/sb/style-detail/?cid=" + item.id + "&shopId=" + CurrentShop.provider.getShopId(),
            fragment.getString(
                AppStrings.staff_board_detail_title
            )
        )
        val meta: RouteMeta = Router.build("com.torlanix.base.router.args.LegacyDcWeb")
        // The arguments are stored under the fully qualified class name of LegacyDcWebArgs as the
        // bundle key.
        meta.withBundle { it.putParcelable(LegacyDcWebArgs::class.java.name, args) }
        meta.navigate(fragment.activity, null)
    }
}
