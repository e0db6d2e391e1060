/*
 * Function around a Kotlin Function1 whose result is cast by kind: kind 0 to ShopStatus, 1 to List
 * and 2 to Publisher.
 */
package app.main.ui;

import org.reactivestreams.Publisher;
import com.torlanix.data.model.shopapp.ShopStatus;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShopStatusMapFunction implements Function {

    public final int kind;
    public final Function1 mapper;

    public ShopStatusMapFunction(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        int i = kind;
        switch (i) {
            case 0:
                return (ShopStatus) mapper.invoke(value);
            case 1:
                return (List) mapper.invoke(value);
            case 2:
                return (Publisher) mapper.invoke(value);
            default:
                // Any other kind returns the mapper's result without a cast, so it cannot fail
                // here.
                return mapper.invoke(value);
        }
    }
}
