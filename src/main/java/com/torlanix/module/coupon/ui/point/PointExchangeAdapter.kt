package com.torlanix.module.coupon.ui.point

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon.model.Coupon
import points.PointsHelper

/** The point exchange screen's rows: a coupon's name and its cost in points; a row opens the coupon. */
class PointExchangeAdapter(val activity: CouponPointExchangeListActivity) {
    fun row(coupon: Coupon, points: PointsHelper): View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(32, 24, 32, 24)
        addView(TextView(activity).apply { text = coupon.name; textSize = 16f })
        addView(TextView(activity).apply { text = points.cost(coupon.exchangePoint) })
        setOnClickListener { activity.openCoupon(coupon) }
    }
}
