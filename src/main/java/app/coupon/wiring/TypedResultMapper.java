/*
 * RxJava map step that turns an API result of e-coupon categories into a list of Category models
 * through a TypedResultFunction.
 */
package app.coupon.wiring;

import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.ecoupon.ECouponCategory;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class TypedResultMapper implements Function<ApiResult<List<ECouponCategory>>, List<Category>> {
    public final Function1 transform;

    public TypedResultMapper(TypedResultFunction transform) {
        this.transform = transform;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Category> apply(ApiResult<List<ECouponCategory>> value) {
        // Only the List type is checked by this cast; element types are erased, so mismatched
        // elements fail later, where they are read.
        return (List<Category>) transform.invoke(value);
    }
}
