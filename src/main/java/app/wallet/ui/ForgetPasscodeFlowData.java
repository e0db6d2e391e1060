/*
 * Immutable value pairing a from-restricted flag with a destination that may be null, giving
 * value-style equals, hashCode and toString.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.Destination;

@StabilityInferred(parameters = 1)
public final class ForgetPasscodeFlowData {
    public final boolean isFromRestricted;
    public final Destination destination;

    public ForgetPasscodeFlowData(boolean fromRestricted, Destination destination) {
        this.isFromRestricted = fromRestricted;
        this.destination = destination;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ForgetPasscodeFlowData)) return false;
        ForgetPasscodeFlowData o = (ForgetPasscodeFlowData) other;
        if (this.isFromRestricted != o.isFromRestricted) return false;
        // Destinations match only when they are the same reference; two nulls also match.
        return this.destination == o.destination;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.isFromRestricted);
        Destination d = this.destination;
        // Example: isFromRestricted true with no destination gives 1231 * 31 + 0 = 38161.
        return (d == null ? 0 : d.hashCode()) + (result * 31);
    }

    @Override
    public final String toString() {
        // The destination is printed under the label destinationWithCode, not under its field
        // name.
        return "ForgetPasscodeFlowData(isFromRestricted=" + this.isFromRestricted + ", destinationWithCode=" + this.destination + ")";
    }

    /**
     * Defaults to false and a null destination.
     */
    public ForgetPasscodeFlowData() {
        this(false, null);
    }
}
