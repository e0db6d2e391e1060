package section

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import model.MemberZoneData

/** The dashboard of shortcuts: the settings it follows, the member's carrier code flag and the wallet's tap. */
class MemberDashboardSectionData(
    val settings: VIPMemberDisplaySettingsData,
    val hasCarrierCode: Boolean,
    val onWalletManageClick: () -> Unit,
) : MemberZoneData
