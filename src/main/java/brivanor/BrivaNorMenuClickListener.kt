/*
 * Routes a tapped menu row to its effect. An OpenCardMenuItem always goes to the member settings
 * screen. A MemberZoneMenuItem's kind either does its work at once, or yields a router path that
 * is posted as a navigation event at the end. Work done at once means opening a link, calling the
 * fragment, logging out or posting to one of the view model's LiveData events. The companion's
 * title gives the row text that BrivaNorAdapter shows.
 */
package brivanor

import android.content.Context
import com.torlanix.R
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.Router
import com.torlanix.utils.KeyboardUtil
import menu.MemberZoneMenuItem
import menu.MemberZoneMenuItem.Kind
import status.OpenCardMenuItem
import web.WebUrls

/** The member zone's menu rows: each opens its screen or runs its step. */
class BrivaNorMenuClickListener(private val fragment: BrivaNorFragmentV3) {

    fun onMenuClick(item: Any) {
        val viewModel = fragment.viewModel
        if (item is OpenCardMenuItem) {
            viewModel.navigationEvent.value = Router.build(BrivaNorSettingFragment::class.java.name)
            return
        }
        // Any other item type fails this cast with ClassCastException; BrivaNorAdapter sends only
        // MemberZoneMenuItem and OpenCardMenuItem rows here.
        val menuItem = item as MemberZoneMenuItem
        // A null result means the branch already acted; a string is a router path.
        val path: String? = when (menuItem.kind) {
            Kind.VipMemberDisplayLink, Kind.CosmedVipMemberDisplayLink -> {
                KeyboardUtil.openUrl(fragment.context, menuItem.link?.url)
                null
            }
            Kind.MemberInfo -> BrivaNorSettingFragment::class.java.name
            Kind.LevelDescription, Kind.CrmShopMemberCardDescription -> {
                fragment.openMemberLevelDescription()
                null
            }
            Kind.StoreCreditManagement -> {
                viewModel.storeCreditResult.value = WebUrls.storeCreditUrl()
                null
            }
            Kind.EmployeeReferralCodeInfo -> {
                viewModel.referralCodeEvent.value = menuItem.employeeReferralInfo?.referralCode
                null
            }
            Kind.VipMemberOtherInfo -> {
                // Each entry becomes one line of title and value with nulls dropped, so entries
                // (Visits, 12) and (Total, null) give Visits 12, then Total on the next line.
                viewModel.dialogEvent.value = menuItem.consumeInfoList.orEmpty()
                    .joinToString("\n") { listOfNotNull(it.title, it.value).joinToString(" ") }
                null
            }
            Kind.VipMemberCode -> {
                viewModel.memberCardEvent.value = Unit
                null
            }
            Kind.Logout -> {
                viewModel.logout()
                null
            }
            // Any kind not listed above, such as Birthday, falls to a path built from its enum
            // name: com.torlanix.base.router.args.Birthday.
            Kind.LoyaltyPoint -> "com.torlanix.base.router.args.LoyaltyPointFragment"
            Kind.CouponPointExchange -> "com.torlanix.base.router.args.CouponPointExchangeListActivity"
            Kind.RewardPoint -> "com.torlanix.base.router.args.RewardPointTabFragment"
            else -> "com.torlanix.base.router.args.${menuItem.kind.name}"
        }
        // Only the branches that returned a path reach navigation.
        if (path != null) viewModel.navigationEvent.value = Router.build(path)
    }

    companion object {
        /** The row's title: a link's own title, or the text of its kind. */
        fun title(context: Context, item: MemberZoneMenuItem): String = item.link?.title ?: context.getString(
            when (item.kind) {
                // This when has no else, so it must name every Kind; a new kind will not compile
                // until it gets a string here. A link's own title, when present, wins over all of
                // these.
                Kind.LoyaltyPoint -> R.string.member_loyalty_point_my_point
                Kind.CouponPointExchange -> R.string.member_zone_menu_point_exchange
                Kind.StoreCreditManagement -> R.string.my_store_credit
                Kind.OpenCard, Kind.NonVIPOpenCard -> R.string.member_zone_menu_open_card
                Kind.Birthday -> R.string.member_zone_menu_birthday
                Kind.RewardPoint -> R.string.brivanor_reward_point_title
                Kind.RegularOrder -> R.string.member_zone_menu_regular_order
                Kind.MemberInfo -> R.string.member_zone_menu_member_info
                Kind.EInvoiceCarrier -> R.string.e_invoice_carrier_title
                Kind.CrmShopMemberCardDescription -> R.string.member_zone_menu_card_description
                Kind.LevelDescription -> R.string.member_zone_menu_level_description
                Kind.VipMemberOtherInfo -> R.string.member_zone_menu_other_info
                Kind.Question -> R.string.member_zone_menu_question
                Kind.ShopQA -> R.string.member_zone_menu_shop_qa
                Kind.LocationBook -> R.string.member_zone_menu_location_book
                Kind.Invoice -> R.string.member_zone_menu_invoice
                Kind.EmployeeReferralCodeInfo -> R.string.member_zone_menu_referral_code
                Kind.MemberRight -> R.string.member_zone_menu_member_right
                Kind.CreditCardCommon -> R.string.member_zone_menu_credit_card
                Kind.ChangePassword -> R.string.member_zone_menu_change_password
                Kind.VipMemberCode -> R.string.member_zone_menu_member_code
                Kind.Logout -> R.string.member_zone_menu_logout
                Kind.DeleteAccountEntry -> R.string.member_zone_menu_delete_account
                // Link kinds whose link has no title fall back to the custom section's text.
                Kind.VipMemberDisplayLink, Kind.CosmedVipMemberDisplayLink -> R.string.member_zone_custom_section
            }
        )
    }
}
