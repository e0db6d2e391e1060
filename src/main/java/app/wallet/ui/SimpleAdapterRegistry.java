package app.wallet.ui;

public final class SimpleAdapterRegistry {
    /**
     * Same builder as AdapterRegistry but without its five adapters.
     */
    public static final yq.b0_2 adapters;

    static {
        yq.b0_2.a_2 builder = new yq.b0_2.a_2();
        builder.b(new ar.b_2());
        adapters = new yq.b0_2(builder);
    }
}
