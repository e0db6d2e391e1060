package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.coupon.tab.CouponPageType
import app.coupon.tab.CouponUiState
import com.google.android.material.tabs.TabLayout
import com.torlanix.nineyirouter.Router
import couponmodule.WelvoNixRes
import welvonix.CouponRouteConfig
import welvonix.CouponRouteListener
import welvonix.CouponTabSelectedListener
import welvonix.WelvoNixViewModel

/**
 * The coupon screen: tabs for the shop's coupons, the member's coupons and their history, each
 * shown by its route in the tab container. Its arguments: pageKey (list, myecoupon or
 * ecouponhistory) picks the first tab, tag the kind of coupons listed.
 */
class WelvoNixFragment : Fragment() {
    val viewModel: WelvoNixViewModel by viewModels()
    val defaultState = CouponUiState(CouponPageType.CouponList, "ecoupon")
    lateinit var mTabLayout: TabLayout
    private val tabs = CouponPageType.values().toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mTabLayout = TabLayout(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(mTabLayout)
            addView(FrameLayout(context).apply { id = WelvoNixRes.coupon_main_fl }, LinearLayout.LayoutParams(-1, -1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabs.forEach { mTabLayout.addTab(mTabLayout.newTab().setText(it.title), false) }
        viewModel.updateState(arguments?.getString("pageKey"), arguments?.getString("tag"))
        val page = viewModel.state.value?.page ?: defaultState.page
        mTabLayout.getTabAt(tabs.indexOf(page))!!.select()
        mTabLayout.addOnTabSelectedListener(CouponTabSelectedListener(this, tabs))
        // Posted, so that the tab's screen goes into a container that is already attached.
        view.post { showTab(page, this) }
    }

    companion object {
        /** Shows [tab]'s screen in the tab container of [fragment]; a tab for members asks to log in first. */
        @JvmStatic
        fun showTab(tab: CouponPageType, fragment: WelvoNixFragment) {
            Router.build(tab.screen)
                .withInfo(CouponRouteConfig(tab.name, tab, fragment))
                .navigate(fragment.requireActivity(), CouponRouteListener(fragment))
        }
    }
}
