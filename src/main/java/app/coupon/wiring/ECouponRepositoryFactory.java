/*
 * Dagger factory that creates a new ECouponStatusRepository on each get call, bound to whatever
 * member id the provider returns at that moment.
 */
package app.coupon.wiring;

public final class ECouponRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<String> memberIdProvider;

    public ECouponRepositoryFactory(javax.inject.Provider<String> memberIdProvider) {
        this.memberIdProvider = memberIdProvider;
    }

    @Override
    public ECouponStatusRepository get() {
        return new ECouponStatusRepository(memberIdProvider.get());
    }
}
