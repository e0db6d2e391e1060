/*
 * Typed Function around a Kotlin Function1 that casts the mapper's result by kind: kind 0 to
 * VIPMemberDisplaySettingsData and kind 1 to CompletableSource.
 */
package app.main.ui;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import dordaren.response.DordarenResult;

public final class VipSettingsMapFunction<T, R> implements Function<T, R> {
    public final int kind;
    public final Function1<? super T, ? extends R> mapper;

    public VipSettingsMapFunction(Function1<? super T, ? extends R> mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final R apply(T value) {
        int i = kind;
        switch (i) {
            case 0:
                // Only the class casts are checked at runtime; the cast to R is unchecked, so a
                // mismatched R fails later, where the caller uses the value.
                return (R) (VIPMemberDisplaySettingsData) mapper.invoke(value);
            case 1:
                return (R) (CompletableSource) mapper.invoke(value);
            // Every kind other than 0 and 1 gets the DordarenResult cast.
            default:
                return (R) (DordarenResult) mapper.invoke(value);
        }
    }
}
