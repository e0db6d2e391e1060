package app.main.ui;

import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.module.coupon.service.CouponRepository;

import io.reactivex.functions.Function;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;
import referral.RefereeBindingResult;

/**
 * Adapts a Kotlin Function1 to an RxJava Function. The kind code, fixed at construction, decides
 * which concrete type the mapper's result is cast to.
 */
public final class MappedFunction<T, R> implements Function<T, R> {
    public final int kind;
    public final Function1<? super T, ? extends R> mapper;

    public MappedFunction(Function1<? super T, ? extends R> function1, int i10) {
        this.kind = i10;
        this.mapper = function1;
    }

    @Override // io.reactivex.functions.Function
    public final R apply(T obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a RefereeBindingResult. A non-null result of any other type
                // throws ClassCastException here, while null passes through.
                return (R) (RefereeBindingResult) this.mapper.invoke(obj);
            // Every kind other than 0, for example 1 or -3, casts the result to BigDecimal
            // instead.
            default:
                ECouponStatusList eCouponStatusList = CouponRepository.statusList;
                return (R) (BigDecimal) this.mapper.invoke(obj);
        }
    }
}
