package items

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/** The member zone's dashboard of shortcuts, shown as the settings it follows say. */
class MemberZoneSettingsItem(
    val displaySettings: VIPMemberDisplaySettingsData,
    val isVipMember: Boolean,
    val onWalletManageClick: () -> Unit,
)
