/*
 * Builds a scrolling column with a balance line above the coupon list. It then builds a
 * PointExchangeComponent with this activity and asks the component's repository to load the points
 * and its view model to load the coupons. The results come back through showPoints, showCoupons,
 * showError and openCoupon, which draw into those views or navigate. Those methods read balance,
 * list and the component's providers, so every field is set before loading starts. The
 * subscriptions in disposables are disposed in onDestroy.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon.model.Coupon
import com.torlanix.R
import coupon.AppComponent
import coupon.PointExchangeComponent
import coupondi.CouponComponentHolder
import routes.RouteContextSpec
import rxutil.DisposableHelper
import java.math.BigDecimal

/**
 * The point exchange list (route com.torlanix.base.router.args.CouponPointExchangeListActivity, the
 * member zone's point exchange entry): the member's points and the shop's coupons exchanged for
 * points; a coupon opens its detail screen, where it is exchanged.
 */
class CouponPointExchangeListActivity : AppCompatActivity() {
    private val disposables = DisposableHelper()
    private lateinit var component: PointExchangeComponent
    private lateinit var balance: TextView
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.point_exchange_title)
        balance = TextView(this).apply { setPadding(32, 24, 32, 24) }
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply {
            addView(LinearLayout(this@CouponPointExchangeListActivity).apply {
                orientation = LinearLayout.VERTICAL
                addView(balance)
                addView(list)
            })
        })
        // The component is assigned before either load starts, since showPoints and showCoupons
        // use it as soon as an answer arrives.
        component = PointExchangeComponent(CouponComponentHolder.couponComponent as AppComponent, this, disposables)
        component.repositoryProvider.get().loadPoints()
        component.viewModelProvider.get().load()
    }

    fun showPoints(points: BigDecimal) {
        balance.text = component.pointsProvider.get().balance(points)
    }

    fun showCoupons(coupons: List<Coupon>) {
        list.removeAllViews()
        if (coupons.isEmpty()) list.addView(TextView(this).apply { setText(R.string.point_exchange_empty) })
        // Each row gets the points helper to format its cost. An empty list shows only the empty
        // message.
        coupons.forEach { list.addView(component.adapterProvider.get().row(it, component.pointsProvider.get())) }
    }

    fun showError() {
        list.removeAllViews()
        list.addView(TextView(this).apply { setText(R.string.coupon_list_error) })
    }

    fun openCoupon(coupon: Coupon) {
        // The detail screen opens with shop id 0 and from set to the point exchange marker.
        RouteContextSpec.couponDetail(coupon.eCouponId, 0L, "arg_from_point_exchange").navigate(this)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
