/*
 * Dagger factory that builds a new PreferencesHolder on each get call, so PreferenceFactory.create
 * runs again with the provided Context every time.
 */
package app.coupon.wiring;

import android.content.Context;

public final class PreferencesHolderFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<Context> contextProvider;

    public PreferencesHolderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferencesHolder get() {
        return new PreferencesHolder(contextProvider.get());
    }
}
