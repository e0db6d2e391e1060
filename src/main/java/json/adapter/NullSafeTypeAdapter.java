package json.adapter;

import java.io.IOException;

import yq.s_2;
import yq.t_2;
import yq.y_2;

/**
 * Handles nulls before the delegate sees them. A NULL token is consumed and read as null, and a
 * null value is never passed to delegate.g.
 */
public final class NullSafeTypeAdapter<T> extends s_2<T> {
    public final s_2<T> delegate;

    public NullSafeTypeAdapter(s_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T b(t_2 reader) throws IOException {
        if (reader.p() == t_2.b_2.NULL) {
            reader.nextNull();
            return null;
        }

        return delegate.b(reader);
    }

    @Override
    public void g(y_2 writer, T value) throws IOException {
        if (value == null) {
            writer.p();

        } else {
            delegate.g(writer, value);
        }
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
