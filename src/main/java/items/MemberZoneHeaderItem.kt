package items

import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.EmployeeReferralInfo
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDataRoot

/** The member zone's header: the member's name, photo, level and card. */
class MemberZoneHeaderItem(
    val memberLevelName: String?,
    val datum: VipMemberDataRoot.Datum,
    val vipShopMemberCard: VipMemberDataRoot.VipShopMemberCard?,
    val crmMemberTier: CrmMemberTierData.Tier?,
    val crmShopMemberCard: CrmShopMemberCard.Card?,
    val isCrmEnabled: Boolean,
    val displaySettings: VIPMemberDisplaySettingsData,
    val isVipMember: Boolean,
    val tradesInfo: VipMemberDataRoot.TradesInfo?,
    val shippingCounts: ShippingStatus.Counts?,
    val fullCostGift: FullCostGift.Gift?,
    val membershipCardName: String?,
    val membershipCardImagePath: String?,
    val employeeReferralInfo: EmployeeReferralInfo,
    val shopMemberCardLink: String?,
    val isDiscountCardShipInfoEnabled: Boolean,
)
