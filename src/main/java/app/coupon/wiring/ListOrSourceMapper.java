/*
 * Generic RxJava Function that forwards each value to a Kotlin function. The variant chosen at
 * construction picks a switch branch, but both branches call the same function, so the output
 * depends only on the input.
 */
package app.coupon.wiring;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class ListOrSourceMapper<T, R> implements Function<T, R> {
    public final int variant;
    public final Function1<? super T, ? extends R> transform;

    public ListOrSourceMapper(Function1<? super T, ? extends R> transform, int variant) {
        this.variant = variant;
        this.transform = transform;
    }

    @Override
    public R apply(T value) {
        switch (this.variant) {
            case 0:
                return this.transform.invoke(value);
            default:
                return this.transform.invoke(value);
        }
    }
}
