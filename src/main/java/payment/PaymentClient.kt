package payment

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletAccountBase

/** Opens the wallet through [launcher]; the one bound to a live view is [active]. */
class PaymentClient(private val launcher: ActivityResultLauncher<WalletAccountBase>) {
    /** The client of the view shown now, until that view is destroyed. */
    fun bind(owner: LifecycleOwner) {
        active = this
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (active === this@PaymentClient) active = null
            }
        })
    }

    fun launch(account: WalletAccountBase) = launcher.launch(account)

    companion object {
        var active: PaymentClient? = null
            private set
    }
}
