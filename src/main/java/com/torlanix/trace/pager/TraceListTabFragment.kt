/*
 * Builds a tabbed screen that pages between list fragments in a ViewPager2 with a TabLayout
 * header. onCreate reads the starting page index from the arguments. onCreateView inflates and
 * binds the layout, then refills the shared `tabs` list with two fixed pages and, when the
 * back-in-stock feature is on, a third. It hands that list to the pager adapter and also reads it
 * in the TabLayoutMediator for tab titles, so page order and tab order stay in step. onViewCreated
 * prepares the action bar and sets its title.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import common.ColorRes
import databinding.TraceListTabBinding
import delegate.ValueDelegate
import listing.ListMode
import ui2.ActionBarHelper
import app.main.ui.AppStrings
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import theme.ColorManager

class TraceListTabFragment : ActionBarFragment() {
    private val tabs = ArrayList<FragmentWrapper>()

    /**
     * Index of the page to open first; written once in onCreate and read only when the pager is
     * set up in onCreateView.
     */
    private var initPosition: Int by ValueDelegate()

    private var binding: TraceListTabBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, or a missing key, both give 0, so the first tab opens by default.
        initPosition = arguments?.getInt("tracePagerSelectedPosition") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(LayoutIds.trace_tab_layout, container, false)
        val binding = bind(view)
        this.binding = binding

        binding.progressBar.isVisible = true

        val activityContext = requireActivity()
        tabs.apply {
            // onCreateView can run again on the same fragment instance when its view is recreated,
            // so the list is emptied first; without this the pages would be added twice.
            clear()
            add(
                FragmentWrapper(
                    TraceSalePageListFragment(),
                    context?.getString(AppStrings.actionbar_title_favgood) ?: getString(AppStrings.actionbar_title_favgood)
                )
            )
            add(
                FragmentWrapper(
                    SalePageListHistoryFragment().apply {
                        // The history fragment is told to run in ListMode.History through this
                        // argument key.
                        arguments = Bundle().apply {
                            putSerializable(
                                "com.torlanix.extra.listMode",
                                ListMode.History,
                            )
                        }
                    },
                    getString(AppStrings.main_history)
                )
            )

            val featureConfig = AppConfig.instance.featureConfig()
            // The page count is 2 or 3 depending on this flag, so a saved index of 2 can only
            // reach the back-in-stock page when it is enabled.
            if (featureConfig.backInStockEnabled) {
                add(FragmentWrapper(
                    BackInStockFragment(),
                    getString(AppStrings.product_mask_back_in_stock_alert),
                ))
            }
        }

        val adapter = TraceListPagerAdapter(activityContext, tabs)
        binding.tracePager.apply {
            // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            this.adapter = adapter
            // The adapter is set before the jump so the index is checked against a real item
            // count; false skips the scroll animation.
            setCurrentItem(initPosition, false)
        }
        // Titles are looked up by position in the same `tabs` list the adapter was given, so each
        // tab label matches its page.
        TabLayoutMediator(binding.traceTab, binding.tracePager) { tab, position ->
            tab.text = tabs[position].title
        }.attach()

        binding.traceTab.setSelectedTabIndicatorColor(
            ColorManager.getInstance().getThemeColor(
                resources.getColor(
                    ColorRes.cms_color_regularRed,
                    context?.theme
                )
            )
        )
        // First colour is for unselected tab text, second for the selected tab, which uses the
        // same theme red as the indicator.
        binding.traceTab.setTabTextColors(
            ColorManager.getInstance().getSubThemeColor(
                resources.getColor(
                    ColorRes.cms_color_black_20,
                    context?.theme
                )
            ),
            ColorManager.getInstance().getThemeColor(resources.getColor(ColorRes.cms_color_regularRed, context?.theme))
        )
        binding.progressBar.isVisible = false

        return binding.root
    }

    // Binds the inflated layout; fails if a required child view is missing.
    private fun bind(view: View): TraceListTabBinding {
        // `id` always holds the view being looked up, so the exception names the first missing
        // one; for example, if the divider exists but the progress bar does not, the message names
        // trace_pager_progress_bar.
        var id = ResourceIds.tab_divider
        if (ViewBindings.findChildViewById<View>(view, id) != null) {
            id = ResourceIds.trace_pager_progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                id = ResourceIds.trace_tab
                val traceTab = ViewBindings.findChildViewById<TabLayout>(view, id)
                if (traceTab != null) {
                    id = ResourceIds.trace_view_pager
                    val tracePager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (tracePager != null) {
                        // The divider is only checked for, not kept; the root must be a
                        // ConstraintLayout or this cast throws.
                        return TraceListTabBinding(view as ConstraintLayout, progressBar, traceTab, tracePager)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the inflated views held since onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The action bar is prepared and titled before the base class handles onViewCreated.
        ActionBarHelper.prepareActionBar(requireActivity())
        setActionBarTitle(context?.getString(AppStrings.actionbar_title_favgood) ?: getString(AppStrings.actionbar_title_favgood))
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Pairs a page fragment with the text shown on its tab.
     */
    data class FragmentWrapper(val fragment: ActionBarFragment, val title: String)
}
