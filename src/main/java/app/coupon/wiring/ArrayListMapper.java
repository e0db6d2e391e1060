/*
 * RxJava map step that turns an API result wrapping a list of member e-coupon status entries into
 * an ArrayList of coupon history items, handing the work to the Kotlin function stored at
 * construction.
 */
package app.coupon.wiring;

import com.torlanix.data.model.apiresponse.ApiResult;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import couponmodel.CouponHistoryItem;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class ArrayListMapper implements Function<ApiResult<List<ECouponMemberECouponStatusList>>, ArrayList<CouponHistoryItem>> {
    public final Function1 transform;

    public ArrayListMapper(ArrayListFunction transform) {
        this.transform = transform;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ArrayList<CouponHistoryItem> apply(ApiResult<List<ECouponMemberECouponStatusList>> value) {
        // The raw Function1 returns Object, so a result that is not an ArrayList throws
        // ClassCastException here.
        return (ArrayList<CouponHistoryItem>) transform.invoke(value);
    }
}
