/*
 * RxJava map step that turns an API result of an e-coupon product list into the product list
 * object, using the Kotlin function given at construction.
 */
package app.coupon.wiring;

import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.ecoupon.ECouponProductList;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class ECouponProductListMapper implements Function<ApiResult<ECouponProductList>, ECouponProductList> {
    public final Function1<ApiResult<ECouponProductList>, ECouponProductList> transform;

    public ECouponProductListMapper(ECouponProductListFunction transform) {
        this.transform = transform;
    }

    @Override
    public ECouponProductList apply(ApiResult<ECouponProductList> value) {
        // Any exception thrown by the function escapes apply, and RxJava's map sends it downstream
        // as an error.
        return transform.invoke(value);
    }
}
