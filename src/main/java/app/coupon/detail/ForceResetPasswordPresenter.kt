package app.coupon.detail

/** The coupon detail view under the name its click listeners in quanelor give it. */
typealias ForceResetPasswordPresenter = CouponDetailView
