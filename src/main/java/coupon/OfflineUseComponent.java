/*
 * Graph for the offline coupon-use screen. It wraps the activity info and display data in instance
 * factories and builds a use case and a repository from the app context provider, each
 * DoubleCheck-wrapped. It then passes all four to a CouponOfflineUseFactory that is created
 * eagerly in the constructor.
 */
package coupon;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import offlinemodule.OfflineUseCaseFactory;
import offlinemodule.OfflineUseRepositoryFactory;
import app.compose.util.CouponOfflineUseFactory;
import offlineuse.OfflineUseCase;
import offlineuse.OfflineUseRepository;

public final class OfflineUseComponent {
    public final Factory<CouponOfflineUseActivityInfo> infoProvider;
    public final Factory dataProvider;
    public final CouponOfflineUseFactory presenter;

    public final Provider<OfflineUseCase> useCaseProvider;
    public final Provider<OfflineUseRepository> repositoryProvider;

    public OfflineUseComponent(
            AppComponent appComponent,
            CouponOfflineUseActivityInfo info,
            CouponOfflineUseDisplayData displayData) {
        // info must be non-null because InstanceFactory.create throws on null.
        this.infoProvider = InstanceFactory.create(info);
        // Display data is optional: null maps to the empty InstanceFactory rather than to a factory
        // wrapping null.
        if (displayData == null) {
            this.dataProvider = InstanceFactory.createNullable(null);
        } else {
            this.dataProvider = InstanceFactory.create(displayData);
        }

        // The use case and the repository read the same unwrapped ContextProvider, so each
        // resolves AppContextHolder.context on its own first get.
        ContextProvider contextModuleProvider = appComponent.contextModule;
        this.useCaseProvider = DoubleCheck.provider(new OfflineUseCaseFactory(contextModuleProvider));

        ContextProvider contextProvider = appComponent.contextModule;
        this.repositoryProvider = DoubleCheck.provider(new OfflineUseRepositoryFactory(contextProvider));

        // Built last because it needs all four providers already assigned.
        this.presenter = new CouponOfflineUseFactory(infoProvider, dataProvider, useCaseProvider, repositoryProvider);
    }
}
