/*
 * Shows a reward-point screen as a five-column grid: a date-range header row, one cell per point
 * from 1 up to a capped maximum, a row with the member's points, and a bottom bar that opens a
 * gift picker once the first gift is reachable. onCreateView finds the views by hand, builds the
 * binding and sets up the grid and pull-to-refresh. bindRewardInfo is called from outside through
 * the ProductCardViewModel interface; it rebuilds items from the member and reward data, copies
 * them into the adapter and restyles the bottom bar. Because it dereferences binding, it must run
 * between onCreateView and onDestroyView. A pull sets refreshPending and asks the parent fragment
 * to refresh, and the next bindRewardInfo turns the spinner off.
 */
package com.torlanix.reward.mypoint

import advertising.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.utils.DateUtils
import com.torlanix.utils.KeyboardUtil
import common.CommonStrings
import app.binding.RefreshListBinding
import java.util.Date
import kotlin.math.max
import locale.LocaleUtil
import model.DateRangeItem
import model.GiftItem
import model.PointsItem
import model.RewardItem
import app.main.ui.AppStrings
import app.main.ui.ColorRes
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import theme.ColorManager
import ui.GiftAdapter
import ui.GiftClickListener
import ui.RefreshListener
import ui.SpacingDecoration

class RewardMyPointFragment :
    PullToRefreshFragmentV3(),
    View.OnClickListener,
    RewardPointTabFragment.ProductCardViewModel {
    /**
     * Set in onCreateView and cleared in onDestroyView; bindRewardInfo throws if it is called
     * while this is null.
     */
    var binding: RefreshListBinding? = null
    val adapter = GiftAdapter()
    /**
     * The fragment's own row list, read by the span lookup; the adapter receives a copy of it
     * after each rebuild.
     */
    val items = arrayListOf<Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutView = inflater.inflate(LayoutIds.mypoint_recycleview_layout, container, false)
        // look up the child views; the id of the first missing one is reported below
        var missingId = ResourceIds.bottom_text
        val bottomText = ViewBindings.findChildViewById<TextView>(layoutView, missingId)
        if (bottomText != null) {
            missingId = ResourceIds.mypoint_recyclerview
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(layoutView, missingId)
            if (recyclerView != null) {
                missingId = ResourceIds.ptr_layout
                val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(layoutView, missingId)
                if (refreshLayout != null) {
                    missingId = ResourceIds.reward_bottom_button_layout
                    val bottomButtonLayout = ViewBindings.findChildViewById<RelativeLayout>(layoutView, missingId)
                    if (bottomButtonLayout != null) {
                        binding = RefreshListBinding(
                            layoutView as RelativeLayout,
                            bottomText,
                            recyclerView,
                            refreshLayout,
                            bottomButtonLayout
                        )
                        val manager = GridLayoutManager(activity, 5)
                        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // Rows whose type is 1 take one of the five columns, so five point
                                // cells share a row; any other row type spans the full width.
                                // Positions past the end of items get one column.
                                return if (items.size > position && (items[position] as RewardItem).type != 1) {
                                    5
                                } else {
                                    1
                                }
                            }
                        }
                        binding!!.recyclerView.apply {
                            this.addItemDecoration(SpacingDecoration())
                            this.layoutManager = manager
                            adapter = this@RewardMyPointFragment.adapter
                        }
                        binding!!.emptyLayout.setBackgroundColor(ColorManager.getInstance().getThemeColor(resources.getColor(common.ColorRes.cms_color_regularRed, null)))
                        // Hands the bound refresh layout to the base class before
                        // setupPullToRefresh is called.
                        swipeRefreshLayout = binding!!.refreshLayout
                        setupPullToRefresh()
                        return binding!!.root
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that returned null, so the error names the
        // first view that is absent from the layout.
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment itself may outlive its
        // view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        sendGaScreenName(getString(CommonStrings.ga_screen_name_reward_my_point))
    }

    var rewardDetail: RewardPointDetailDatum? = null
    var memberPoint: MemberRewardPointDatum? = null
    /**
     * True from a user pull until the following bindRewardInfo stops the spinner.
     */
    var refreshPending: Boolean = false
    override fun bindRewardInfo(
        memberPoint: MemberRewardPointDatum?,
        rewardDetail: RewardPointDetailDatum?
    ) {
        this.rewardDetail = rewardDetail
        this.memberPoint = memberPoint
        rewardDetail?.let {
            // Each date is formatted with the default locale, and the start and end are joined
            // with "~".
            val start = DateUtils.format(LocaleUtil.getLocale(LocaleUtil.defaultType), Date(it.startDate.timeLong))
            val end = DateUtils.format(LocaleUtil.getLocale(LocaleUtil.defaultType), Date(it.endDate.timeLong))
            val takeDate = "$start~$end"

            val exchangeStart = DateUtils.format(LocaleUtil.getLocale(LocaleUtil.defaultType), Date(it.exchangeStartDate.timeLong))
            val exchangeEnd = DateUtils.format(LocaleUtil.getLocale(LocaleUtil.defaultType), Date(it.exchangeEndDate.timeLong))
            val exchangeDate = "$exchangeStart~$exchangeEnd"
            DateRange(takeDate, exchangeDate)
            // Rows are rebuilt only when rewardDetail is non-null; with null, items and the
            // adapter keep their previous rows.
            items.clear()
            val dateRangeItem = DateRangeItem().apply {
                this.takeDate = takeDate
                this.exchangeDate = exchangeDate
            }
            items.add(dateRangeItem)
            // add gift list: one cell per point, up to MAX_POINT
            if (rewardDetail != null && memberPoint != null) {
                val nowPoint = memberPoint.memberRewardPoint
                val lastGiftPoint = rewardDetail.rewardPointGiftLists.lastOrNull()?.point
                    ?: 0
                // The larger of the member's points and the last gift's point, capped at
                // MAX_POINT. For example, 12 points with a last gift at 30 gives 30, and 80 points
                // gives 50.
                val maxPoint = max(nowPoint, lastGiftPoint).let { if (it > MAX_POINT) MAX_POINT else it }
                // items.size is 1 here because of the header, so the cells cover points 1 to
                // maxPoint inclusive. For example, maxPoint 30 makes 30 cells, and maxPoint 0
                // makes none.
                for (i in items.size..maxPoint) {
                    val isEnough = i <= memberPoint.memberRewardPoint
                    val isGiftChoosable =
                        rewardDetail.rewardPointGiftLists.any { giftList ->
                            giftList.point == i
                        }
                    // Only a point that matches some gift's point gets a click listener.
                    val listener = if (isGiftChoosable) {
                        GiftClickListener(this@RewardMyPointFragment, i)
                    } else {
                        null
                    }
                    val giftItem = GiftItem(0).apply {
                        this.point = i
                        this.isAchievable = isEnough
                        this.hasGift = isGiftChoosable
                        clickListener = listener
                    }
                    items.add(giftItem)
                }
                // points
                items.add(PointsItem().apply { points = memberPoint.memberRewardPoint })
            }

            // The adapter gets its own copy, so later changes to items do not reach its list until
            // the next rebind.
            val newList = ArrayList(items)
            adapter.items.run {
                clear()
                addAll(newList)
            }
            adapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }

        binding!!.run {
            emptyLayout.setOnClickListener(this@RewardMyPointFragment)
            // Uses the first gift's point. For example, a first gift at 10 with 12 points gives
            // -2, so the bar becomes clickable, with white text on red; with 7 points it gives 3,
            // which fills the not-enough message. A null result leaves the text empty and the bar
            // not clickable.
            val pointsNeeded = getPointsNeeded()
            if (pointsNeeded != null && pointsNeeded <= 0) {
                titleText.setText(AppStrings.reward_bottom_text)
                titleText.setTextColor(Color.WHITE)
                emptyLayout.isClickable = true
                emptyLayout.setBackgroundColor(ColorManager.getInstance().getThemeColor(resources.getColor(common.ColorRes.cms_color_regularRed, null)))
            } else {
                titleText.text = if (pointsNeeded != null) {
                    String.format(getString(AppStrings.reward_bottom_text_notenough), pointsNeeded)
                } else {
                    ""
                }
                titleText.setTextColor(resources.getColor(ColorRes.reward_bottom_text, null))
                emptyLayout.isClickable = false
                emptyLayout.setBackgroundColor(
                    resources.getColor(
                        ColorRes.reward_bottom_background,
                        null
                    )
                )
            }
        }

        // The spinner is stopped only for a refresh the user started, not for data that arrives
        // unasked.
        if (refreshPending) {
            swipeRefreshLayout?.run {
                isRefreshing = false
                refreshPending = false
            }
        }
    }

    // points still missing for the first gift, or null if unknown
    fun getPointsNeeded(): Int? {
        // Returns null if the member data, reward detail or gift list is missing, or if the gift
        // list is empty.
        return memberPoint?.let { memberPoint ->
            rewardDetail?.let { rewardDetail ->
                rewardDetail.rewardPointGiftLists?.let { gifts ->
                    gifts.firstOrNull()?.let {
                        it.point - memberPoint.memberRewardPoint
                    }
                }
            }
        }
    }

    /**
     * Does nothing until both data objects are bound. Otherwise it logs an analytics event and
     * then opens the gift picker with the member's points, the gift list, a title and the reward
     * detail id.
     */
    override fun onClick(view: View) {
        if (memberPoint != null && rewardDetail != null) {
            Analytics.getInstance().trackEvent(
                getString(CommonStrings.ga_category_reward_point),
                getString(CommonStrings.ga_action_btn_press),
                getString(CommonStrings.ga_label_location_reward_free_gift)
            )
            KeyboardUtil.showGiftChoice(
                activity,
                memberPoint!!.memberRewardPoint,
                rewardDetail!!.rewardPointGiftLists,
                getString(AppStrings.reward_all_choose_gift_title_text),
                rewardDetail!!.id
            )
        }
    }

    /**
     * If the parent is not a RefreshListener, no refresh is requested and the spinner keeps
     * running until bindRewardInfo is next called.
     */
    override fun onRefresh() {
        refreshPending = true
        (parentFragment as? RefreshListener)?.refresh()
    }

    inner class DateRange(takeDate: String, exchangeDate: String)

    companion object {
        /**
         * Caps how many point cells the grid can show, whatever the member's points or the gift
         * points are.
         */
        const val MAX_POINT = 50
    }
}
