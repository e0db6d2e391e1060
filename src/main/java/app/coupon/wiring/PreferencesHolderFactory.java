package app.coupon.wiring;

import android.content.Context;

/**
 * Each get() builds a new holder, so the preferences are created again on every call.
 */
public final class PreferencesHolderFactory implements gr.b_2 {

    public final lr.a_2<Context> contextProvider;

    public PreferencesHolderFactory(lr.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Context is read when get() runs, not at construction.
     */
    @Override
    public PreferencesHolder get() {
        return new PreferencesHolder(contextProvider.get());
    }
}
