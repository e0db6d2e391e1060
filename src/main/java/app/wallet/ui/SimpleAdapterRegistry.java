/*
 * Builds one shared Moshi instance at class initialization, where types without a built-in adapter
 * fall to Kotlin reflection.
 */
package app.wallet.ui;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class SimpleAdapterRegistry {
    public static final Moshi adapters;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.addLast(new KotlinJsonAdapterFactory());
        adapters = builder.build();
    }
}
