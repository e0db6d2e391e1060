/*
 * Wraps a ResultMapper, which is a Kotlin Function1, as an RxJava Function: apply hands each input
 * straight to it and returns its result.
 */
package app.login;

import dordaren.response.ResultMapper;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MapFunctionA implements Function {
    public final Function1 mapper;

    public MapFunctionA(ResultMapper function) {
        this.mapper = function;
    }

    @Override
    public final Object apply(Object input) {
        return mapper.invoke(input);
    }
}
