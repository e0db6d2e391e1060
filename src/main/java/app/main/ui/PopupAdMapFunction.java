package app.main.ui;

import org.reactivestreams.Publisher;
import com.torlanix.popupad.PopupAdWrapper;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * The result is cast according to kind, and a kind that doesn't match the result throws
 * ClassCastException.
 */
public final class PopupAdMapFunction implements Function {

    public final int kind;
    public final Function1 mapper;

    public PopupAdMapFunction(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        // kind selects the result type of the wrapped mapper
        int i = kind;
        switch (i) {
            case 0:
                return (PopupAdWrapper) mapper.invoke(value);
            case 1:
                return (Publisher) mapper.invoke(value);
            // Every kind other than 0 gets the Publisher cast, the same as kind 1.
            default:
                return (Publisher) mapper.invoke(value);
        }
    }
}
