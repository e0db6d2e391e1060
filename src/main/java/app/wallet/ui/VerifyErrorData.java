/*
 * Immutable pair of an error dialog type and an error message type, with value-style equals,
 * hashCode and toString; the constructor accepts null for either field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class VerifyErrorData {
    public final DialogType errorDialogType;
    public final ErrorMessageType errorMessageType;

    public VerifyErrorData(DialogType errorDialogType, ErrorMessageType errorMessageType) {
        this.errorDialogType = errorDialogType;
        this.errorMessageType = errorMessageType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerifyErrorData)) return false;
        VerifyErrorData o = (VerifyErrorData) other;
        if (this.errorDialogType != o.errorDialogType) return false;
        // Both fields are compared by reference, which matches value equality only when each type
        // keeps a single instance per value.
        return this.errorMessageType == o.errorMessageType;
    }

    @Override
    public final int hashCode() {
        DialogType d = this.errorDialogType;
        // A null field hashes as 0, so two nulls give 0, and a null dialog type leaves only the
        // message type's hash.
        int result = (d == null ? 0 : d.hashCode()) * 31;
        ErrorMessageType m = this.errorMessageType;
        return result + (m != null ? m.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VerifyErrorData(errorDialogType=" + this.errorDialogType + ", errorMessageType=" + this.errorMessageType + ")";
    }
}
