/*
 * Loads the member's reward activities from the network, shows them in a list or an empty view,
 * and navigates to the tab screen of the activity that is clicked. onCreateView builds the binding
 * from two required child views. onViewCreated gives the adapter the pointLists field and starts
 * one load for the new view. loadPointLists refills pointLists, notifies the adapter and toggles
 * the empty view from the result. Unlike onResume in the gift list, the load is not repeated on
 * resume; onResume and onStart only send analytics.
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
import app.binding.EmptyListBinding2
import app.main.ui.AppStrings
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.views.TorlanixEmptyView
import common.CommonStrings
import reporting.ErrorReporter
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import app.api.getRewardPointList
import app.main.ui.PreferenceStore
import returncode.ReturnCode
import com.torlanix.nineyirouter.Router

/**
 * This Fragment is used to display the point list.
 */
class RewardPointListFragment : ActionBarFragment(), RewardPointListAdapter.Listener {

    private var _binding: EmptyListBinding2? = null
    private val binding get() = _binding!!

    private var adapter: RewardPointListAdapter? = null
    /**
     * Passed to the adapter as its items and refilled in place by loadPointLists.
     */
    private var pointLists: ArrayList<RewardPointList> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.reward_list_recycleview_layout, container, false)
        // Holds the id of the view being looked up, for the error message
        var missingId = ResourceIds.reward_recyclerview
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            // Once the recycler view is found, the id is switched, so the error names the empty
            // view if that is the one missing.
            missingId = ResourceIds.rewardpointlistfragment_emptyview
            val emptyView = ViewBindings.findChildViewById<TorlanixEmptyView>(view, missingId)
            if (emptyView != null) {
                _binding = EmptyListBinding2(view as RelativeLayout, recyclerView, emptyView)

                binding.recyclerView.layoutManager = LinearLayoutManager(activity)

                return binding.root
            }
        }
        // Reached when either lookup fails.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after the view goes away; reading it afterwards throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(AppStrings.brivanor_reward_point_title)

        adapter = RewardPointListAdapter().apply {
            items = pointLists
            listener = this@RewardPointListFragment
        }
        binding.recyclerView.adapter = adapter

        // Runs once per created view, with failures and non-cancellation errors sent to
        // ErrorReporter.
        lifecycleScope.launch {
            runCatching {
                loadPointLists()
            }.onFailure {
                if (it is CancellationException) throw it
                ErrorReporter.report(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance().logScreenView(
            getString(CommonStrings.fa_location_point_promotion_list),
            getString(AppStrings.brivanor_reward_point_title),
            null,
        )
    }

    override fun onStart() {
        super.onStart()
        sendGaScreenName(getString(CommonStrings.ga_screen_name_reward_point))
    }

    /** The member's reward activities; none shows the empty view. */
    private suspend fun loadPointLists() {
        // The request runs on the IO dispatcher, using the stored card id converted to Int.
        val result = withContext(Dispatchers.IO) { getRewardPointList(PreferenceStore().cardId.toInt()) }
        // The list is cleared before the return code is checked, so a failure code or null data
        // leaves an empty list instead of stale rows.
        pointLists.clear()
        if (ReturnCode.from(result.returnCode) == ReturnCode.API0001) result.data?.let { pointLists.addAll(it) }
        adapter?.notifyDataSetChanged()
        // For example, three returned activities hide the empty view, while a non-API0001 code
        // leaves zero items and shows it.
        binding.emptyView.visibility = if (pointLists.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPointListClicked(pointlist: RewardPointList) {
        // Opens the tab fragment through the router, with a bundle built from the clicked
        // activity's id.
        Router.build(
            "com.torlanix.base.router.args.RewardPointTabFragment",
            RewardPointTabFragmentArgs(pointlist.id, 0).toBundle()
        ).navigate(activity, null)
    }
}
