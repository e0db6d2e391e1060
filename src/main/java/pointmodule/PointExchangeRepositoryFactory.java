/*
 * A Dagger factory that makes a new PointExchangeRepository on each get, bound to the view model
 * its provider returns at that moment.
 */
package pointmodule;

import dagger.internal.Factory;
import javax.inject.Provider;
import pointexchange.PointExchangeRepository;
import pointexchange.PointExchangeViewModel;

/** Factory for the point exchange screen's points source, on its view model. */
public final class PointExchangeRepositoryFactory implements Factory<PointExchangeRepository> {
    public final Provider<PointExchangeViewModel> viewModelProvider;

    public PointExchangeRepositoryFactory(Provider<PointExchangeViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public PointExchangeRepository get() {
        // Whether repeated calls share one view model follows the provider.
        return new PointExchangeRepository(viewModelProvider.get());
    }
}
