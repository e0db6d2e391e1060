/*
 * Value holding four animation ints, for enter, exit, pop enter and pop exit, with value-style
 * equals, hashCode and toString. Both constructors set all four fields to -1, so any two instances
 * compare equal.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FragmentAnimation {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    public FragmentAnimation() {
        this(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FragmentAnimation)) return false;
        FragmentAnimation o = (FragmentAnimation) other;
        if (this.enter != o.enter) return false;
        if (this.exit != o.exit) return false;
        if (this.popEnter != o.popEnter) return false;
        return this.popExit == o.popExit;
    }

    @Override
    public final int hashCode() {
        // With all four fields at -1, the steps give -31, then -992, then -30783, and finally
        // -30784, the hash every instance has.
        int result = Integer.hashCode(this.enter) * 31;
        result = (result + Integer.hashCode(this.exit)) * 31;
        result = (result + Integer.hashCode(this.popEnter)) * 31;
        return Integer.hashCode(this.popExit) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FragmentAnimation(enter=").append(this.enter).append(", exit=").append(this.exit).append(", popEnter=").append(this.popEnter).append(", popExit=").append(this.popExit).append(')').toString();
    }

    public FragmentAnimation(int index) {
        this.enter = -1;
        this.exit = -1;
        this.popEnter = -1;
        this.popExit = -1;
    }
}
