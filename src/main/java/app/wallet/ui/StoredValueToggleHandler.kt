/*
 * Selects StoredValue as the pay type when toggled on; toggling off leaves the selection
 * unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType

private class StoredValueToggleHandler(
    private val fragment: WalletFragment
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        if (isChecked) fragment.viewModel.selectPayType(PayType.StoredValue)
    }
}
