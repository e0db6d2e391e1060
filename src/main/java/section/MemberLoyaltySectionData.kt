package section

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import model.MemberZoneData
import java.math.BigDecimal

/** The loyalty row: points (and what they are worth), store credit and stamps, each with its switch. */
class MemberLoyaltySectionData(
    val settings: VIPMemberDisplaySettingsData,
    val loyaltyPoint: BigDecimal?,
    val pointsToDollars: BigDecimal?,
    val isShowStoreCredit: Boolean,
    val storeCredit: BigDecimal?,
    val isShowStampPoint: Boolean,
    val stampPoint: BigDecimal?,
) : MemberZoneData
