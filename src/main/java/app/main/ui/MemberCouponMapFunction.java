/*
 * Typed RxJava Function around a Kotlin Function1 that casts the mapper's result by kind: kind 0
 * to List, and any other kind to MemberCouponSetupReturnData.
 */
package app.main.ui;

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MemberCouponMapFunction<T, R> implements Function<T, R> {
    public final int kind;
    public final Function1<? super T, ? extends R> mapper;

    public MemberCouponMapFunction(Function1<? super T, ? extends R> mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final R apply(T value) {
        int i = kind;
        switch (i) {
            case 0:
                // The cast to R is unchecked; only the cast to List or MemberCouponSetupReturnData
                // is checked at runtime.
                return (R) (List) mapper.invoke(value);
            default:
                return (R) (MemberCouponSetupReturnData) mapper.invoke(value);
        }
    }
}
