/*
 * RxJava map step that takes an API result wrapping a member e-coupon status list and returns the
 * list object made by a StatusListFunction from the coupon repository.
 */
package app.coupon.wiring;

import com.torlanix.module.coupon.service.CouponRepository.StatusListFunction;

import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class MemberECouponStatusListMapper implements Function<ApiResult<ECouponMemberECouponStatusList>, ECouponMemberECouponStatusList> {
    public final Function1<ApiResult<ECouponMemberECouponStatusList>, ECouponMemberECouponStatusList> transform;

    /**
     * Only a StatusListFunction is accepted, and it must be a Function1 of the matching types for
     * the field assignment to compile.
     */
    public MemberECouponStatusListMapper(StatusListFunction transform) {
        this.transform = transform;
    }

    @Override
    public ECouponMemberECouponStatusList apply(ApiResult<ECouponMemberECouponStatusList> value) {
        return transform.invoke(value);
    }
}
