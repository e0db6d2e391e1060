package app.main.ui;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import dordaren.response.DordarenResult;

/**
 * The result is cast according to kind, and a mismatched result throws ClassCastException.
 */
public final class VipSettingsMapFunction implements Function {
    public final int kind;
    public final Function1 mapper;

    public VipSettingsMapFunction(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        int i = kind;
        switch (i) {
            case 0:
                return (VIPMemberDisplaySettingsData) mapper.invoke(value);
            case 1:
                return (CompletableSource) mapper.invoke(value);
            // Every kind other than 0 and 1 gets the DordarenResult cast.
            default:
                return (DordarenResult) mapper.invoke(value);
        }
    }
}
