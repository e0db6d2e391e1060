/*
 * Passes the value, the seed and the fixed argument 31 to ViewTaskRunner.hash.
 */
package app.wallet.ui;

public final class StringHashUtil {
    public static final int hashWithSeed(int seed, String value) {
        return unnamed.ViewTaskRunner.hash(value, seed, 31);
    }
}
