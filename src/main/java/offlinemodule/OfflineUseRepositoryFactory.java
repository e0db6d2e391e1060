/*
 * A Dagger factory whose get() makes a new OfflineUseRepository each call. All of these instances
 * still share saved times through the same named preferences file.
 */
package offlinemodule;

import android.content.Context;

import offlineuse.OfflineUseRepository;

/**
 * Factory for {@link OfflineUseRepository} on the app context.
 */
public final class OfflineUseRepositoryFactory implements dagger.internal.Factory<OfflineUseRepository> {

    public final javax.inject.Provider<Context> contextProvider;

    public OfflineUseRepositoryFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OfflineUseRepository get() {
        return new OfflineUseRepository(contextProvider.get());
    }
}
