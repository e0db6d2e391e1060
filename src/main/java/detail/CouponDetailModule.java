package detail;

import com.torlanix.base.config.FeatureConfig;

import rxutil.DisposableHelper;

/** The coupon detail graph's module: the screen's subscriptions and the shop's feature switches. */
public final class CouponDetailModule {
    public final DisposableHelper disposables;
    public final FeatureConfig featureConfig;

    public CouponDetailModule(DisposableHelper disposables, FeatureConfig featureConfig) {
        this.disposables = disposables;
        this.featureConfig = featureConfig;
    }
}
