/*
 * Value posted to the navigation source after a successful referee check.
 */
package sidebar2

import com.torlanix.data.model.referee.HasRefereeInfo

data class SidebarRefereeInfo(
    val isBindMan: Boolean,
    val isRequireLogin: Boolean,
    val refereeInfo: HasRefereeInfo)
