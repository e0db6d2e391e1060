package com.torlanix.module.coupon.service

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData

/** The answer to collecting a coupon; a refusal is thrown as a CollectCouponException. */
object MemberCouponSetupMapping : (ApiResult<MemberCouponSetupReturnData>) -> MemberCouponSetupReturnData {
    override fun invoke(result: ApiResult<MemberCouponSetupReturnData>): MemberCouponSetupReturnData {
        if (result.returnCode != "API0001") throw CollectCouponException(result.message)
        return result.data ?: MemberCouponSetupReturnData(result.message)
    }
}
