/*
 * ViewModel that keeps the forget-passcode flow data in one public mutable field, null until
 * something assigns it.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public final class ForgetPasscodeViewModel extends ViewModel {
    public ForgetPasscodeFlowData flowData;
}
