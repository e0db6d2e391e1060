/*
 * RxJava map step that turns an API result holding e-coupon details into a list of Coupon models
 * by delegating to the CouponListFunction passed in at construction.
 */
package app.coupon.wiring;

import com.torlanix.module.coupon.service.CouponListFunction;

import app.coupon.model.Coupon;
import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class CouponListMapper implements Function<ApiResult<List<ECouponDetail>>, List<Coupon>> {
    public final Function1 transform;

    public CouponListMapper(CouponListFunction transform) {
        this.transform = transform;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Coupon> apply(ApiResult<List<ECouponDetail>> value) {
        // Only the List type is checked by this cast; element types are erased, so wrong elements
        // fail later, where the list is read.
        return (List<Coupon>) transform.invoke(value);
    }
}
