package items

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import java.math.BigDecimal

/** The loyalty row: points (and what they are worth), store credit and stamps. */
class MemberZonePointItem(
    val displaySettings: VIPMemberDisplaySettingsData,
    val loyaltyPoints: BigDecimal?,
    val pointsToDollars: BigDecimal?,
    val isLoyaltyPointEnabled: Boolean,
    val stickerPoints: BigDecimal?,
    val vipMemberInfo: VipMemberDataRoot.VipMemberInfo?,
    val isStoreCreditEnabled: Boolean,
    val storeCredit: BigDecimal?,
)
