package app.wallet.ui;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;

public final class AdapterRegistry {
    /**
     * Built once when the class loads and shared by every reader.
     */
    public static final yq.b0_2 adapters;

    static {
        // The five adapters are added before the b call, in this order. SimpleAdapterRegistry
        // makes only the b call.
        yq.b0_2.a_2 builder = new yq.b0_2.a_2();
        builder.a(new UserBundlesAdapter());
        builder.a(new RecommendationAdapter());
        builder.a(new PayResponseAdapter());
        builder.a(new TransactionResponseAdapter());
        builder.a(new PayTypeDataAdapter());
        builder.b(new ar.b_2());
        adapters = new yq.b0_2(builder);
    }
}
