/*
 * RxJava Function that adapts a Kotlin Function1: apply runs the mapper and casts its result by
 * kind, kind 0 to List and any other kind to ECouponDetail.
 */
package app.main.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ECouponDetailMapFunction implements Function {
    public final int kind;
    public final Function1 mapper;

    public ECouponDetailMapFunction(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        int i = kind;
        switch (i) {
            case 0:
                return (List) mapper.invoke(value);
            default:
                // A mapper result of any other type throws ClassCastException here, inside the
                // stream.
                return (ECouponDetail) mapper.invoke(value);
        }
    }

}
