/*
 * Pairs a data model with an index; getValue returns that model as a plain Object.
 */
package app.holder;

import app.data.DataModel;

public final class ValueHolder<T extends DataModel> implements ValueGetter {

    public DataModel value;
    public int index;

    @Override
    public final Object getValue() {
        return value;
    }
}
