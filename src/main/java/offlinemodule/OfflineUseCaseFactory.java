/*
 * A Dagger factory whose get() builds a new OfflineUseCase on each call, with the context the
 * provider supplies at that moment, so no instance is shared.
 */
package offlinemodule;

import android.content.Context;

import offlineuse.OfflineUseCase;

/**
 * Factory for {@link OfflineUseCase} on the app context.
 */
public final class OfflineUseCaseFactory implements dagger.internal.Factory<OfflineUseCase> {

    public final javax.inject.Provider<Context> contextProvider;

    public OfflineUseCaseFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OfflineUseCase get() {
        return new OfflineUseCase(contextProvider.get());
    }
}
