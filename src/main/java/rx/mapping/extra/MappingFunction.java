/*
 * Wraps a LineBindingRepository, used as a Kotlin Function1, as an RxJava Function whose apply
 * forwards each input and returns the result.
 */
package rx.mapping.extra;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {
    public final Function1 mapper;

    public MappingFunction(LineBindingRepository function) {
        this.mapper = function;
    }

    @Override
    public final Object apply(Object input) {
        return mapper.invoke(input);
    }
}
