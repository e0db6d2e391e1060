/*
 * A mutable holder for the member card's data: only type is fixed at construction. Every other
 * field starts as null or false and is filled in after the item is built.
 */
package menu

import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

/** The large member card at the top of the member zone; [type] is its layout (0: the card). */
class MemberZoneCardItem(val type: Int) {
    /**
     * Any field that is never assigned stays null, so code that reads the card must handle null
     * for each of these.
     */
    var memberLevelName: String? = null
    var vipMemberInfo: VipMemberDataRoot.VipMemberInfo? = null
    var vipShopMemberCard: VipMemberDataRoot.VipShopMemberCard? = null
    var totalBalancePoint: TotalBalancePointData? = null
    var displaySettings: VIPMemberDisplaySettingsData? = null
    var memberCardLink: VipMemberDisplayLink.Link? = null
    var stickerPointInfo: VipMemberDataRoot.StickerPointInfo? = null
    var crmMemberTier: CrmMemberTierData.Tier? = null
    var crmShopMemberCard: CrmShopMemberCard.Card? = null
    var isCrmEnabled = false
    var isVipMember = false
}
