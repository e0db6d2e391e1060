package app.coupon.wiring;

/**
 * memberId is read when get() runs, and every call yields a new repository.
 */
public final class ECouponRepositoryFactory implements gr.b_2 {

    public final lr.a_2<String> memberIdProvider;

    public ECouponRepositoryFactory(lr.a_2<String> memberIdProvider) {
        this.memberIdProvider = memberIdProvider;
    }

    @Override
    public ECouponStatusRepository get() {
        return new ECouponStatusRepository(memberIdProvider.get());
    }
}
