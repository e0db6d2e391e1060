/*
 * Generic RxJava Function that forwards each value to a Kotlin function. With variant 0 it calls
 * the function directly; with any other variant it first reads SidebarDataHolder.data and then
 * calls the same function.
 */
package app.coupon.wiring;

import app.sidebar.SidebarDataHolder;
import sidebar3.SidebarDataModel;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin function.
 */
public final class SnMapper<T, R> implements Function<T, R> {
    public final int variant;
    public final Function1<? super T, ? extends R> transform;

    public SnMapper(Function1<? super T, ? extends R> transform, int variant) {
        this.variant = variant;
        this.transform = transform;
    }

    @Override
    public R apply(T value) {
        // For example, variant 0 takes the first branch, while variant 1 or -5 takes the default
        // branch.
        switch (this.variant) {
            case 0:
                return this.transform.invoke(value);
            default: {
                // Loads the sidebar holder before mapping.
                SidebarDataModel data = SidebarDataHolder.data;
                // The value just read is not passed on, so the result depends only on the input.
                return this.transform.invoke(value);
            }
        }
    }
}
