/*
 * Wraps a ProductCartQtyWrapper, used as a Kotlin Function1, as an RxJava Function whose apply
 * forwards each input and returns the result.
 */
package app.login;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MapFunctionC implements Function {
    public final Function1 mapper;

    public MapFunctionC(ProductCartQtyWrapper function) {
        this.mapper = function;
    }

    @Override
    public final Object apply(Object input) {
        return mapper.invoke(input);
    }
}
