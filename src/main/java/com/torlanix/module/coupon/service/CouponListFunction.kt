package com.torlanix.module.coupon.service

import app.coupon.model.Coupon
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ECouponDetail

/** Turns the shop's coupon list from the web API's answer into the coupons the list tab shows. */
interface CouponListFunction : (ApiResult<List<ECouponDetail>>) -> List<Coupon>
