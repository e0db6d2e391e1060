package action

import app.coupon.wiring.CouponServiceFactory

/** The coupon actions' factory, on the coupon service factory it builds their services with. */
class CouponActionFactory(val serviceFactory: CouponServiceFactory)
