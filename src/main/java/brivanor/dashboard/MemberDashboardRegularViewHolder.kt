/*
 * Turns a member dashboard section into an ordered list of shortcut items and draws each one as a
 * tile in a grid. buildItems reads the section's settings to decide which items exist and in what
 * order. renderItems maps each item type to a title, icon and click action, then adds the tile's
 * view to the grid. The sealed item type is the only link between the two steps, and renderItems
 * expects exactly the kind of list that buildItems produces. Data that is not a
 * MemberDashboardSectionData yields no items.
 */
package brivanor.dashboard

import android.view.View
import app.main.ui.AppStrings
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.utils.KeyboardUtil
import advertising.Analytics
import common.CommonStrings
import coupon.CouponPageType
import coupon.CouponRouter
import navigation.MemberRoutes
import message.MessageType
import model.MemberZoneData
import notify.NotifyMessagePreferences
import route.RouteBuilder
import section.MemberDashboardSectionData
import viewholder.MemberDashboardViewHolder
import virtualproduct.VirtualProductType

internal class MemberDashboardRegularViewHolder(itemView: View) : MemberDashboardViewHolder(itemView) {

    /**
     * Most items are data objects. The exceptions carry a value their tile needs later:
     * WalletManage carries its click callback, and MemberCardManager carries the carrier-code flag
     * captured at build time.
     */
    sealed class MemberDashboardItem : MemberDashboardViewHolder.DashboardItem {

        data object MyCoupon : MemberDashboardItem()

        data object MyEVoucher : MemberDashboardItem()

        data object MyFavorite : MemberDashboardItem()

        data object NotifyMessage : MemberDashboardItem()

        data class WalletManage(val onWalletManageClick: () -> Unit) : MemberDashboardItem()

        data object BrowseHistory : MemberDashboardItem()

        data class MemberCardManager(val hasCarrierCode: Boolean) : MemberDashboardItem()

        data object TradesRecord : MemberDashboardItem()
    }

    /**
     * Any data other than MemberDashboardSectionData counts as a placeholder, including other
     * MemberZoneData subtypes.
     */
    override fun isPlaceholder(data: MemberZoneData) = data !is MemberDashboardSectionData

    override fun buildItems(data: MemberZoneData): List<MemberDashboardItem> {
        // Placeholders produce an empty list, and the header is left untouched because this return
        // comes before setHeaderTitle.
        if (isPlaceholder(data)) return emptyList()

        val item = data as MemberDashboardSectionData
        val setting = item.settings

        val isShowMemberBlockTitle = setting.IsShowMemberBlockTitle
        // The header text is always the online shop area string; only its visibility follows the
        // settings flag passed to the base class.
        setHeaderTitle(context.getString(AppStrings.brivanor_dashboard_header_online_shop_area), isShowMemberBlockTitle)

        // The order of the adds below is the tile order. Example: membership card off, e-voucher
        // on, wallet setting null and outer trades history off gives MyCoupon, MyEVoucher,
        // BrowseHistory, NotifyMessage, MyFavorite, which is five items.
        val items = mutableListOf<MemberDashboardItem>()
        if (setting.isEnableMembershipCard) {
            items.add(
                MemberDashboardItem.MemberCardManager(
                    hasCarrierCode = item.hasCarrierCode
                )
            )
        }

        // MyCoupon, BrowseHistory, NotifyMessage and MyFavorite are added unconditionally, so a
        // non-placeholder section always yields at least four items.
        items.add(MemberDashboardItem.MyCoupon)

        if (setting.IsEnableEVoucher) items.add(MemberDashboardItem.MyEVoucher)

        items.add(MemberDashboardItem.BrowseHistory)

        items.add(MemberDashboardItem.NotifyMessage)

        items.add(MemberDashboardItem.MyFavorite)

        val walletSettingData = setting.walletSettingData
        // The wallet tile needs both a non-null wallet setting and isEnabled() returning true; a
        // null setting hides it just like a disabled one.
        if (walletSettingData != null && walletSettingData.isEnabled()) {
            items.add(
                MemberDashboardItem.WalletManage(
                    onWalletManageClick = item.onWalletManageClick
                )
            )
        }

        if (setting.isShowOuterTradesHistory) {
            items.add(MemberDashboardItem.TradesRecord)
        }

        return items
    }

    override fun renderItems(items: List<MemberDashboardViewHolder.DashboardItem>) {
        // Clearing first makes each call rebuild the grid from scratch; without it, a second call
        // would append a duplicate set of tiles after the old ones.
        binding.gridLayout.removeAllViews()
        items.forEach { item ->
            val view = when (val type = item as MemberDashboardItem) {
                is MemberDashboardItem.MemberCardManager -> {
                    createItemView(
                        titleResId = AppStrings.member_card_manager_title,
                        iconCommon = CommonStrings.icon_member_card
                    ) {
                        // The carrier-code flag was captured when the item was built, so the
                        // activity receives the value from the last buildItems call rather than a
                        // fresh read.
                        MemberRoutes.memberCardManager(MemberCardManagerActivityArgs(type.hasCarrierCode))
                            .navigate(context, null)
                    }
                }

                is MemberDashboardItem.MyCoupon -> {
                    // The analytics event is sent before navigating. The coupon screen opens on
                    // the collected coupon list with all coupon types.
                    createItemView(
                        titleResId = AppStrings.frontend_common_my_ecoupon,
                        iconCommon = CommonStrings.icon_my_coupon,
                        onClick = {
                            Analytics.getInstance().sendEvent(
                                context.getString(CommonStrings.ga_ui_action),
                                context.getString(CommonStrings.ga_member),
                                context.getString(CommonStrings.ga_member_ecoupon)
                            )
                            CouponRouter(context)
                                .couponRoute(CouponPageType.CollectedCouponList, CouponType.All)
                                .navigate(context, null)
                        }
                    )
                }

                is MemberDashboardItem.MyEVoucher -> {
                    // Unlike most other tiles, this route is looked up by a string name, together
                    // with an argument bundle built from VirtualProductArgs for the e-voucher list
                    // type.
                    createItemView(
                        titleResId = AppStrings.brivanor_dashboard_evoucher,
                        iconCommon = CommonStrings.icon_my_ticket,
                        onClick = {
                            RouteBuilder.buildWithArgs(
                                VirtualProductArgs(VirtualProductType.EVoucherList).toBundle(),
                                "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
                            )
                                .navigate(context, null)
                        }
                    )
                }

                is MemberDashboardItem.BrowseHistory -> {
                    // Sends its analytics event, then opens the browse history route.
                    createItemView(
                        titleResId = AppStrings.brivanor_dashboard_history,
                        iconCommon = CommonStrings.icon_record,
                        onClick = {
                            Analytics.getInstance().sendEvent(
                                context.getString(CommonStrings.ga_ui_action),
                                context.getString(CommonStrings.ga_member),
                                context.getString(CommonStrings.ga_member_history)
                            )
                            KeyboardUtil.browseHistoryRoute().open(context)
                        }
                    )
                }

                is MemberDashboardItem.MyFavorite -> {
                    // This is the only unconditional item whose click sends no analytics event
                    // before opening its route.
                    createItemView(
                        titleResId = AppStrings.sidebar_trace_salepage,
                        iconCommon = CommonStrings.icon_common_fav,
                        onClick = {
                            KeyboardUtil.favoriteRoute().open(context)
                        }
                    )
                }

                is MemberDashboardItem.NotifyMessage -> {
                    // The flag is read once per render and defaults to false when the key is
                    // absent, so the badge changes only when renderItems runs again.
                    createItemView(
                        titleResId = AppStrings.brivanor_dashboard_notify,
                        iconCommon = CommonStrings.icon_announce,
                        // Badge is shown while an unread notify message exists
                        showBadge = NotifyMessagePreferences(context).preferences
                            .getBoolean("com.torlanix.notifymessage.has.new.notify.message", false),
                        onClick = {
                            Analytics.getInstance().sendEvent(
                                context.getString(CommonStrings.ga_ui_action),
                                context.getString(CommonStrings.ga_member),
                                context.getString(CommonStrings.ga_member_notify)
                            )
                            KeyboardUtil.notifyMessageRoute(MessageType.MemberMessage).open(context)
                        }
                    )
                }

                is MemberDashboardItem.WalletManage -> {
                    // This is the only tile whose title is a runtime string from AppConfig rather
                    // than a resource ID. Its click runs the callback supplied with the section
                    // data, so where it leads is decided outside this class.
                    createItemView(
                        title = AppConfig.getWalletTitle(),
                        iconCommon = CommonStrings.icon_wallet,
                        onClick = {
                            type.onWalletManageClick()
                        }
                    )
                }

                is MemberDashboardItem.TradesRecord -> {
                    // Opens the trades history screen by string route name, with no arguments.
                    createItemView(
                        titleResId = AppStrings.brivanor_trades_history,
                        iconCommon = CommonStrings.icon_order,
                        onClick = {
                            RouteBuilder.build("com.torlanix.base.router.args.TradesHistoryWebFragment")
                                .navigate(context, null)
                        }
                    )
                }
            }

            // Tiles are added in list order, so the grid shows them in the order buildItems chose.
            binding.gridLayout.addView(view)
        }
    }
}
