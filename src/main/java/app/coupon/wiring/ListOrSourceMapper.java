package app.coupon.wiring;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class ListOrSourceMapper implements Function {
    public final int variant;
    public final Function1 transform;

    public ListOrSourceMapper(Function1 transform, int variant) {
        this.variant = variant;
        this.transform = transform;
    }

    /**
     * Both branches invoke transform identically, so variant does not change the result.
     */
    @Override
    public Object apply(Object value) {
        switch (this.variant) {
            case 0:
                return this.transform.invoke(value);
            default:
                return this.transform.invoke(value);
        }
    }
}
