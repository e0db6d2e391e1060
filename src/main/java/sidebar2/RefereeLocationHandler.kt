/*
 * Handles a referee lookup result for the navigation page. When a referee is bound, it shows a
 * dialog titled with the configured referee title, or the default referee string if that is blank,
 * and picks the message by isRefereeManBindFromGuid. Otherwise it routes to the location referee
 * list for the fragment's shop.
 */
package sidebar2

import app.main.ui.AppStrings
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.navigationpage.NavigationPageFragment
import ui.dialog.DialogHelper
import kotlin.jvm.functions.Function1
import com.torlanix.nineyirouter.Router

class RefereeLocationHandler(val fragment: NavigationPageFragment) :
    Function1<IsHasRefereeInfo, Unit> {

    override fun invoke(info: IsHasRefereeInfo) {
        val fragment = fragment
        if (info.data.isHasRefereeMan) {
            val refereeInfo = info.data
            val refereeTitle = AppConfig.getRefereeTitle()
                .ifBlank { fragment.getString(AppStrings.referee) }
            val locationName = refereeInfo.locationName
            // Without a location name, no dialog is shown.
            if (locationName != null) {
                DialogHelper.showDialog(
                    fragment.context,
                    CouponDetailAction(),
                    null,
                    refereeTitle,
                    if (refereeInfo.isRefereeManBindFromGuid) {
                        // Both messages are format strings filled with the location name first,
                        // then the referee name.
                        fragment.getString(AppStrings.setting_referee_msg4)
                    } else {
                        fragment.getString(AppStrings.setting_referee_msg2)
                    }.format(locationName, refereeInfo.name),
                    null,
                    null
                )
            }
        } else {
            // No referee bound yet: open the location referee list
            Router.build(
                "com.torlanix.base.router.args.LocationRefereeListFragment",
                LocationRefereeListFragmentArgs(fragment.shopId).toBundle()
            ).navigate(fragment.context, null)
        }
    }
}
