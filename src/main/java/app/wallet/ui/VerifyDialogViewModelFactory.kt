/*
 * Creates WalletActivityViewModel from the wallet info and repositories passed in when
 * ViewModelProvider asks for it.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletActivityViewModel
import repository.PaymentUrlHistoryRepository

@Suppress("UNCHECKED_CAST")
internal class VerifyDialogViewModelFactory(private val dataSource: WalletInfo?,
                                            private val repo: WalletRepo,
                                            private val paymentUrlHistoryRepo: PaymentUrlHistoryRepository) : ViewModelProvider.Factory
{

    // The isAssignableFrom check also accepts supertypes of WalletActivityViewModel; any other
    // class throws, and this check is what the unchecked cast to T relies on.
    override fun <T : ViewModel> create(modelClass: Class<T>) = when {
        modelClass.isAssignableFrom(WalletActivityViewModel::class.java) -> WalletActivityViewModel(dataSource, repo, paymentUrlHistoryRepo) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
