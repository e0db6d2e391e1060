/*
 * A mutable row holder: kind is fixed when the row is made, and each data field stays null until
 * it is assigned. Nothing here ties a field to a kind, so a row of any kind can carry any of these
 * fields, or none.
 */
package menu

import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.EmployeeReferralInfo
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

/** One row of the member zone's menu, of [kind]; a display link row carries its [link]. */
class MemberZoneMenuItem(val kind: Kind) {
    var vipMemberDataRoot: VipMemberDataRoot? = null
    var crmMemberTier: CrmMemberTierData.Tier? = null
    /**
     * Null (never set) is kept apart from an empty list (set, but with no entries).
     */
    var consumeInfoList: List<MemberConsumeInfo>? = null
    var employeeReferralInfo: EmployeeReferralInfo? = null
    var link: VipMemberDisplayLink.Link? = null

    /**
     * There are 26 constants, and their ordinal() values follow declaration order, from
     * VipMemberDisplayLink at 0 to DeleteAccountEntry at 25. Inserting or moving a constant shifts
     * the ordinals and the order of values().
     */
    enum class Kind {
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        LoyaltyPoint,
        CouponPointExchange,
        StoreCreditManagement,
        OpenCard,
        NonVIPOpenCard,
        Birthday,
        RewardPoint,
        RegularOrder,
        MemberInfo,
        EInvoiceCarrier,
        CrmShopMemberCardDescription,
        LevelDescription,
        VipMemberOtherInfo,
        Question,
        ShopQA,
        LocationBook,
        Invoice,
        EmployeeReferralCodeInfo,
        MemberRight,
        CreditCardCommon,
        ChangePassword,
        VipMemberCode,
        Logout,
        DeleteAccountEntry
    }
}
