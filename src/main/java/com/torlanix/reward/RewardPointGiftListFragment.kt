/*
 * Shows the gift list passed in through the fragment arguments, along with the member's current
 * reward points, and opens a gift's detail screen when a gift is clicked. onViewCreated reads the
 * title, gift list, starting points and activity id into fields and builds the adapter from them.
 * onStart, onResume and onGiftClicked then read those fields. onResume reloads the member's points
 * on the IO dispatcher and pushes them into the adapter. Comparing the title with the
 * reward_all_choose_gift_title_text string picks between two sets of analytics names: one for
 * choosing among all gifts and one for a single-point gift.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import advertising.Analytics
import app.api.GetMemberRewardPointSuspend
import app.binding.RelativeListBinding
import app.main.ui.AppContextHolder
import app.main.ui.AppStrings
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.utils.KeyboardUtil
import common.CommonStrings
import reporting.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import returncode.ReturnCode

/**
 * This Fragment is used to display the single or multiply point gift list
 */
class RewardPointGiftListFragment : ActionBarFragment(), RewardPointGiftAdapter.Listener {

    /**
     * Set in onCreateView and cleared in both onDestroyView and onDestroy.
     */
    private var _binding: RelativeListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until onViewCreated finds arguments, so the safe calls in onResume skip the point
     * update until then.
     */
    private var adapter: RewardPointGiftAdapter? = null
    /**
     * When this equals the reward_all_choose_gift_title_text string, the "all choose" analytics
     * names are used; any other value, including null, uses the single-gift names.
     */
    private var title: String? = null
    /**
     * Stays 0 if the arguments lack the key; it is sent in the points request, in the analytics
     * calls and to the gift detail screen.
     */
    private var activityId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.reward_giftlayout_recycleview_layout, container, false)
        val recyclerViewId = ResourceIds.reward_recyclerview
        // Fails at once, naming the missing resource, instead of leaving a binding without a list.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, recyclerViewId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(recyclerViewId)
            )
        // The cast requires the layout's root to be a RelativeLayout; any other root throws
        // ClassCastException.
        _binding = RelativeListBinding(view as RelativeLayout, recyclerView)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the points are fetched again each time the fragment comes
        // back to the front. The coroutine is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            // Failures of the request and of the list update are both reported
            runCatching {
                val root = withContext(Dispatchers.IO) {
                    // The network call runs on the IO dispatcher, and its result comes back on the
                    // main thread before the adapter is touched.
                    GetMemberRewardPointSuspend(activityId)
                }
                // Only API0001 updates the points; any other code keeps the count the adapter
                // already has.
                if (ReturnCode.from(root.returnCode) == ReturnCode.API0001) {
                    adapter?.memberPoint = root.datum.memberRewardPoint
                    // Rebinds every row so each one reads the new memberPoint.
                    adapter?.notifyDataSetChanged()
                }
            }.onFailure {
                // Cancellation is rethrown so it is not reported as an error.
                if (it is CancellationException) throw it
                ErrorReporter.report(it)
            }
        }
        if (getString(AppStrings.reward_all_choose_gift_title_text) == title) {
            Analytics.getInstance()
                .logScreenView(
                    getString(CommonStrings.fa_location_point_gift_list),
                    title,
                    activityId.toString()
                )
        } else {
            Analytics.getInstance()
                .logScreenView(getString(CommonStrings.fa_location_point_gift), title, activityId.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        if (getString(AppStrings.reward_all_choose_gift_title_text) == title) {
            sendGaScreenName(getString(CommonStrings.ga_screen_name_reward_all_choose_gift))
        } else {
            sendGaScreenName(getString(CommonStrings.ga_screen_name_single_point_reward_free_gift))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, nothing is read, the adapter stays null and the list has no adapter.
        arguments?.apply {
            title = getString("reward.point.gift.list.title")
            val giftList: ArrayList<RewardPointGiftList> =
                getParcelableArrayList("reward.point.gift.list.data") ?: arrayListOf()
            // getInt returns 0 when the key is absent, so the adapter starts from 0 points.
            val mypoint = getInt("reward.point.gift.list.mypoint")
            activityId = getInt("reward.point.activity.id")
            title?.let { setActionBarTitle(it) }
            adapter = RewardPointGiftAdapter()
            adapter?.apply {
                this.giftList = giftList
                this.memberPoint = mypoint
                this.listener = this@RewardPointGiftListFragment
            }
            // The binding is valid here because onViewCreated runs after onCreateView.
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onGiftClicked(giftdata: RewardPointGiftList?) {
        if (title == AppContextHolder.context.resources.getString(AppStrings.reward_all_choose_gift_title_text)) {
            Analytics.getInstance().sendGaEvent(
                getString(CommonStrings.ga_category_reward_point),
                getString(CommonStrings.ga_action_btn_press),
                getString(CommonStrings.ga_label_select_exchange_reward_free_gift),
            )
        } else {
            Analytics.getInstance().sendGaEvent(
                getString(CommonStrings.ga_category_reward_point),
                getString(CommonStrings.ga_action_btn_press),
                getString(CommonStrings.ga_label_single_exchange_reward_free_gift),
            )
        }

        // A null gift still sends the analytics event but opens no detail screen.
        giftdata?.let {
            KeyboardUtil.openGiftDetail(
                activity,
                it.id,
                it.name,
                it.imageUrl,
                it.barCode,
                it.barCodeTypeDef,
                activityId,
            )
        }
    }
}
