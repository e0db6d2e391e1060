/*
 * Raw RxJava Function that passes any input to the VIPMemberDisplaySettingsFunction given at
 * construction and returns its result unchanged, with no cast on either side.
 */
package app.coupon.wiring;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class VIPMemberDisplaySettingsMapper implements Function {
    public final Function1 transform;

    public VIPMemberDisplaySettingsMapper(VIPMemberDisplaySettingsFunction transform) {
        this.transform = transform;
    }

    @Override
    public Object apply(Object value) {
        return transform.invoke(value);
    }
}
