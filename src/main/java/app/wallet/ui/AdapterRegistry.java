/*
 * Builds one Moshi instance when the class initializes and shares it through a public static
 * field. The five project adapters are consulted before the Kotlin reflection factory, so the
 * types they handle never reach reflection.
 */
package app.wallet.ui;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;

public final class AdapterRegistry {
    public static final Moshi adapters;

    static {
        // The five adapters are added before the Kotlin reflection factory, in this order.
        // SimpleAdapterRegistry adds only the factory.
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new UserBundlesAdapter());
        builder.add(new RecommendationAdapter());
        builder.add(new PayResponseAdapter());
        builder.add(new TransactionResponseAdapter());
        builder.add(new PayTypeDataAdapter());
        builder.addLast(new KotlinJsonAdapterFactory());
        // Assigned once here; the field is final, so every caller keeps seeing this same instance.
        adapters = builder.build();
    }
}
