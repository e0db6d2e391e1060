/*
 * Turns a mixed list of member zone items into rows by runtime type: settings items become the
 * dashboard, point items the loyalty row, and everything else a plain title-and-detail row. For
 * the first two, onBindViewHolder packs the item's fields into section data for the holder;
 * bindRow derives the text and the tap action for the rest. The listeners are read when a row is
 * bound, so a listener set later only reaches rows bound after it. Assigning items does not notify
 * the adapter; the caller must do that.
 */
package brivanor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import brivanor.dashboard.MemberDashboardRegularViewHolder
import brivanor.dashboard.MemberLoyaltyInfoViewHolder
import com.torlanix.R
import items.MemberZoneCustomSectionItem
import items.MemberZoneEntranceItem
import items.MemberZoneFooterItem
import items.MemberZoneHeaderItem
import items.MemberZonePointItem
import items.MemberZonePromotionItem
import items.MemberZoneSettingsItem
import items.MemberZoneShippingItem
import menu.MemberZoneCardItem
import menu.MemberZoneMenuItem
import section.MemberDashboardSectionData
import section.MemberLoyaltySectionData
import status.OpenCardMenuItem
import viewholder.MemberZoneViewHolder

/**
 * The member zone's list: one row per item of [items]. The dashboard and the loyalty row have their
 * own view holders; every other item is a titled row whose tap goes to [actionListener] or, for menu
 * rows, to [menuClickListener].
 */
class BrivaNorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items of any type; the view type and the binding both decide by class, so an unknown type
     * still gets a plain row showing its toString.
     */
    var items: List<Any> = emptyList()
    var actionListener: BrivaNorActionListener? = null
    var menuClickListener: BrivaNorMenuClickListener? = null

    override fun getItemCount() = items.size

    /**
     * Must agree with onBindViewHolder: settings and point items are bound through a cast to
     * MemberZoneViewHolder, which only holds for the holders created for these two types.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MemberZoneSettingsItem -> TYPE_DASHBOARD
        is MemberZonePointItem -> TYPE_LOYALTY
        else -> TYPE_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DASHBOARD -> MemberDashboardRegularViewHolder(inflater.inflate(R.layout.member_dashboard, parent, false))
            TYPE_LOYALTY -> MemberLoyaltyInfoViewHolder(inflater.inflate(R.layout.member_loyalty_info, parent, false))
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.member_zone_row, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is MemberZoneSettingsItem -> (holder as MemberZoneViewHolder).bindData(
                MemberDashboardSectionData(
                    item.displaySettings,
                    actionListener?.hasCarrierCode() == true,
                    item.onWalletManageClick
                )
            )
            is MemberZonePointItem -> (holder as MemberZoneViewHolder).bindData(
                MemberLoyaltySectionData(
                    item.displaySettings,
                    item.loyaltyPoints,
                    item.pointsToDollars,
                    item.isStoreCreditEnabled,
                    item.storeCredit,
                    item.displaySettings.isEnableStampPoint,
                    item.stickerPoints
                )
            )
            else -> bindRow(holder.itemView, item)
        }
    }

    private fun bindRow(view: View, item: Any) {
        val context = view.context
        // Each branch yields a title and detail pair, and empty parts are dropped from joined
        // details. For example, a header item with level name Gold and no member code gets the
        // detail Gold, and an entrance item with an empty notice shows only its description.
        val (title, detail) = when (item) {
            is MemberZoneCardItem -> (item.vipShopMemberCard?.name ?: item.memberLevelName.orEmpty()) to
                (item.totalBalancePoint?.totalBalancePoint?.let { context.getString(R.string.member_zone_points, it.toPlainString()) } ?: "")
            is MemberZoneHeaderItem -> item.datum.vipMemberInfo?.name.orEmpty() to
                listOfNotNull(item.memberLevelName ?: item.membershipCardName, item.datum.vipMemberInfo?.memberCode).joinToString(" · ")
            is MemberZoneShippingItem -> context.getString(R.string.member_zone_orders) to context.getString(
                R.string.member_zone_shipping_counts,
                item.waitingToShippingCount,
                item.shippingFinishCount,
                item.shippingArrivedCount
            )
            is MemberZoneCustomSectionItem -> context.getString(R.string.member_zone_custom_section) to
                item.displayLink.data.filter { it.isEnable }.mapNotNull { it.title }.joinToString(" · ")
            is MemberZoneEntranceItem -> "${item.icon} ${item.title}" to listOf(item.description, item.notice).filter { it.isNotEmpty() }.joinToString(" · ")
            is MemberZonePromotionItem -> "${item.icon} ${item.title}" to item.name.orEmpty()
            is MemberZoneMenuItem -> BrivaNorMenuClickListener.title(context, item) to ""
            is OpenCardMenuItem -> item.openCardPresentStatus.title.orEmpty() to ""
            is MemberZoneFooterItem -> context.getString(R.string.member_zone_footer) to ""
            else -> item.toString() to ""
        }
        view.findViewById<TextView>(R.id.member_zone_row_title).text = title
        view.findViewById<TextView>(R.id.member_zone_row_detail).apply {
            text = detail
            // An empty detail hides the second line, so menu, open-card and footer rows show only
            // a title.
            visibility = if (detail.isEmpty()) View.GONE else View.VISIBLE
        }
        // Entrance items carry their own action; a null listener yields no action, as footer rows
        // always get.
        val onClick: (() -> Unit)? = when (item) {
            is MemberZoneEntranceItem -> item.onClick
            is MemberZoneMenuItem, is OpenCardMenuItem -> menuClickListener?.let { { it.onMenuClick(item) } }
            is MemberZoneFooterItem -> null
            else -> actionListener?.let { { it.onItemClick(item) } }
        }
        // Both lines run on every bind because rows are recycled: passing null clears an earlier
        // item's listener, and isClickable is set last so that a row with no action ends up not
        // clickable.
        view.setOnClickListener(onClick?.let { { _: View -> it() } })
        view.isClickable = onClick != null
    }

    companion object {
        const val TYPE_ROW = 0
        const val TYPE_DASHBOARD = 1
        const val TYPE_LOYALTY = 2
    }
}
