package di;

import inject.Provider;

/** A provider that builds its instance from a module, unscoped. */
public interface Factory<T> extends Provider<T> {
}
