package com.torlanix.navigationpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import advertising.Analytics
import app.promotion.CouponRepository
import com.torlanix.base.config.AppConfig
import com.torlanix.navigationpage.multilayer.FunctionObserver
import com.torlanix.nineyirouter.Router
import com.torlanix.utils.KeyboardUtil
import pagelink.QrCodeShare
import prefs.AppPreferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sidebar2.ExpandedPositionsObserver
import sidebar2.NavigationPageRefereeProfileCoroutine
import sidebar2.RefereeLocationHandler
import sidebaritem.SideBarTitleItem
import sidebar2.SidebarViewModel
import sidebar2.item.CustomLinkItem
import sidebar3.ListSidebarStatusStore
import sidebar3.SideBarMenu
import sidebar3.SidebarRepo

/**
 * The list sidebar: the rows SidebarViewModel builds from the app's settings and the sidebar query;
 * a row opens its screen, a category unfolds into its sub-categories. Where the list was left is
 * kept in ListSidebarStatusStore and restored when the sidebar is loaded again.
 */
class NavigationPageFragment : Fragment(), SideBarMenu.SideBarNavigator {
    val viewModel: SidebarViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext().applicationContext
                val prefs = AppPreferences(context)
                return SidebarViewModel(SidebarRepo(prefs), CouponRepository(context), prefs) as T
            }
        }
    }
    lateinit var binding: NavigationPageBinding
    lateinit var linearLayoutManager: LinearLayoutManager
    val sideBarMenu = SideBarMenu(this)
    val shopId: Int get() = AppConfig.getShopId()
    var isBackToTopClicked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NavigationPageBinding.inflate(inflater, container)
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = sideBarMenu
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.sidebarItems.observe(viewLifecycleOwner) {
            sideBarMenu.items = it
            sideBarMenu.notifyDataSetChanged()
        }
        // The loaded sections go into the published list in place: show them, then unfold what was unfolded.
        viewModel.refreshCompleted.observe(viewLifecycleOwner, FunctionObserver(ExpandedPositionsObserver(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner) { sideBarMenu.notifyDataSetChanged() }
        val refereeHandler = RefereeLocationHandler(this)
        viewModel.refereeInfo.observe(viewLifecycleOwner) { refereeHandler.invoke(it) }
        viewModel.buildSidebarItems(showSwitchLang = false, showSwitchCurrency = false)
        viewModel.loadSidebarData()
    }

    override fun onPause() {
        super.onPause()
        ListSidebarStatusStore.pageHistory = sideBarMenu.expandedPositions
        ListSidebarStatusStore.firstIndex = SideBarMenu.firstIndex
        ListSidebarStatusStore.lastIndex = linearLayoutManager.findFirstVisibleItemPosition()
        ListSidebarStatusStore.pageCount = linearLayoutManager.findViewByPosition(ListSidebarStatusStore.lastIndex)?.top ?: 0
    }

    override fun sendTrackingEvent(category: String, action: String?, label: String?, value: String?) {
        Analytics.getInstance().sendEvent(category, action ?: "click", label)
    }

    /** A row with sub-rows unfolds once; a custom link opens its page; the QR code row shows the app's link; any other row opens its screen. */
    override fun navigate(position: Int, navigateName: String?, bundle: Bundle?) {
        val item = sideBarMenu.items[position]
        val children = item.nextList
        when {
            children != null -> if (!item.expend) {
                viewModel.expandChildren(position, sideBarMenu.getItemViewType(position), children)
                sideBarMenu.expandedPositions.add(position)
                sideBarMenu.notifyDataSetChanged()
            }
            item is CustomLinkItem -> KeyboardUtil.openUrl(context, item.link.url)
            // The referee row: the referee the device was referred by, or the shop's referee locations.
            item is SideBarTitleItem -> viewModel.viewModelScope.launch { NavigationPageRefereeProfileCoroutine(true, viewModel).run() }
            // The QR code row shows the app's link as a QR code.
            navigateName == "ShareWithBadge" -> QrCodeShare(requireActivity()).share()
            navigateName != null -> Router.build(navigateName, bundle).navigate(activity)
        }
    }
}
