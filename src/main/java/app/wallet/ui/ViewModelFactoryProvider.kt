/*
 * Builds a VerifyDialogViewModelFactory from the host activity's intent, an SDK config built from
 * the fragment's context, and a PaymentUrlHistoryRepository on that context.
 */
package app.wallet.ui

import android.content.Context
import androidx.fragment.app.Fragment
import repository.PaymentUrlHistoryRepository
import com.garravio.sdk.wallet.buildSdkConfig
import com.garravio.sdk.wallet.parseWalletIntent

internal class ViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> VerifyDialogViewModelFactory {
    /**
     * requireActivity and requireContext throw IllegalStateException when the fragment is not
     * attached, so call this only after attachment; each call builds new instances.
     */
    override fun invoke(): VerifyDialogViewModelFactory {
        val walletInfo = parseWalletIntent(fragment.requireActivity().intent)
        val walletRepo = fragment.requireContext().buildSdkConfig()
        return VerifyDialogViewModelFactory(walletInfo, walletRepo, PaymentUrlHistoryRepository(fragment.requireContext()))
    }
}
