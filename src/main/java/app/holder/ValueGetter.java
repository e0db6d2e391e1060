package app.holder;

/** Gives the value it holds. */
public interface ValueGetter {
    Object getValue();
}
