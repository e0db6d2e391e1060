package di;

/** A factory that always returns the one instance it was given. */
public final class InstanceFactory<T> implements Factory<T> {
    /** Supplies null, for an optional instance that is absent. */
    @SuppressWarnings("rawtypes")
    public static final InstanceFactory EMPTY = new InstanceFactory<>(null);

    private final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceFactory<T> create(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
