/*
 * Builds a scrollable vertical list. When the view exists, it builds a ListComponent from the
 * shared coupon graph, with this fragment as the callbacks, and starts the view model's load. The
 * answer comes back through onCoupons or onCouponsFailed. Each clears the list and refills it with
 * rows or a message made by the component's providers. Both callbacks read the component field, so
 * onViewCreated must have assigned it before any answer arrives.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.coupon.model.Coupon
import com.torlanix.R
import com.torlanix.base.config.AppSettings
import coupon.AppComponent
import coupon.ListComponent
import coupondi.CouponComponentHolder
import routes.RouteContextSpec
import rxutil.DisposableHelper

/**
 * A coupon tab's list: the shop's coupons of the tag, or with "mine" the coupons the member holds.
 * A coupon opens its detail screen.
 */
class CouponListFragment : Fragment(), ListViewModel.ListCallbacks {
    private val disposables = DisposableHelper()
    private lateinit var component: ListComponent
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, mine is false and tag is "ecoupon", which gives the shop's coupon
        // list.
        val args = arguments ?: Bundle()
        component = ListComponent(CouponComponentHolder.couponComponent as AppComponent, requireActivity(), true, disposables, this, AppSettings.get())
        component.listViewModelProvider.get().load(component.createService(), args.getBoolean("mine"), args.getString("tag") ?: "ecoupon", disposables)
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onCoupons(coupons: List<Coupon>) {
        list.removeAllViews()
        // An empty list gets one message row and no coupon rows.
        if (coupons.isEmpty()) list.addView(component.repositoryProvider.get().message(R.string.coupon_list_empty))
        coupons.forEach { coupon ->
            list.addView(component.service.get().row(coupon).apply {
                // The detail screen opens with shop id 0 and from set to the coupon list marker.
                setOnClickListener { RouteContextSpec.couponDetail(coupon.eCouponId, 0L, "arg_from_coupon_list").navigate(requireContext()) }
            })
        }
    }

    override fun onCouponsFailed(error: Throwable) {
        list.removeAllViews()
        list.addView(component.repositoryProvider.get().message(R.string.coupon_list_error))
    }
}
