/*
 * RxJava map step that turns an API result for the refund e-coupon exchange point flag into the
 * flag object itself, through a RefundEnabledFunction given at construction.
 */
package app.coupon.wiring;

import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class RefundEnabledMapper implements Function<ApiResult<RefundECouponExchangePointEnabled>, RefundECouponExchangePointEnabled> {
    public final Function1<ApiResult<RefundECouponExchangePointEnabled>, RefundECouponExchangePointEnabled> transform;

    public RefundEnabledMapper(RefundEnabledFunction transform) {
        this.transform = transform;
    }

    @Override
    public RefundECouponExchangePointEnabled apply(ApiResult<RefundECouponExchangePointEnabled> value) {
        // Exceptions from the function escape apply, and RxJava's map reports them downstream as
        // an error.
        return transform.invoke(value);
    }
}
