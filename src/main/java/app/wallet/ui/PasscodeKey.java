/*
 * Models keypad keys as subclasses of one abstract type: a blank key, a delete key and a digit key
 * that carries an int.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class PasscodeKey {

    @StabilityInferred(parameters = 1)
    public static final class BlankKey extends PasscodeKey {
        /**
         * BlankKey and DeleteKey inherit identity equals, so a key matches only the very same
         * object; compare against these shared instances, not new ones.
         */
        public static final BlankKey instance = new BlankKey();
    }

    @StabilityInferred(parameters = 1)
    public static final class DeleteKey extends PasscodeKey {
        public static final DeleteKey instance = new DeleteKey();
    }

    /**
     * Digits compare by value, so two Digit objects holding 7 are equal and both hash to 7; the
     * constructor accepts any int, with no check for 0 to 9.
     */
    @StabilityInferred(parameters = 1)
    public static final class Digit extends PasscodeKey {
        public final int value;

        public Digit(int value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Digit)) return false;
            Digit o = (Digit) other;
            return this.value == o.value;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.value);
        }

        @Override
        public final String toString() {
            return "Digit(value=" + this.value + ')';
        }
    }
}
