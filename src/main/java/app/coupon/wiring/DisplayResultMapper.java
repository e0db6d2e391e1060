/*
 * RxJava map step that converts an API result carrying exchange result data into an ExchangeResult
 * model through a typed Kotlin function given at construction.
 */
package app.coupon.wiring;

import app.coupon.model.ExchangeResult;
import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.ecoupon.ExchangeResultData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class DisplayResultMapper implements Function<ApiResult<ExchangeResultData>, ExchangeResult> {
    public final Function1<ApiResult<ExchangeResultData>, ExchangeResult> transform;

    public DisplayResultMapper(DisplayResultFunction transform) {
        this.transform = transform;
    }

    @Override
    public ExchangeResult apply(ApiResult<ExchangeResultData> value) {
        // The field is fully typed, so no cast is needed, and the function's return is passed back
        // as it is.
        return transform.invoke(value);
    }
}
