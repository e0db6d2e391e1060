package app.wallet

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.main.ui.AppContextHolder
import app.wallet.ui.WalletAccountBase
import app.wallet.ui.WalletInfo
import com.garravio.sdk.wallet.VerifyMode
import com.torlanix.base.config.AppConfig
import app.api.ApiServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter
import storage.PreferenceStore
import wallet.WalletPageType

/**
 * The app's way into the payment wallet: opens WalletActivity through [launcher] (the wallet's
 * contract, registered by the screen that shows a wallet entry). Each opening first stores the shop's
 * publishable key where the wallet reads it ("pubableKey") and asks the shop for the member's
 * multipass token, which the wallet signs the member in with. The one bound to a live view is [active].
 */
class PaymentClient(private val launcher: ActivityResultLauncher<WalletAccountBase>) {
    private var owner: LifecycleOwner? = null

    /** The client of the view shown now, until that view is destroyed. */
    fun bind(owner: LifecycleOwner) {
        active = this
        this.owner = owner
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (active === this@PaymentClient) active = null
            }
        })
    }

    /** Opens the wallet on [account]'s landing for the member it names. */
    fun launch(account: WalletAccountBase) =
        open(account.displayName, account.account, account.isEnabled, account.isVerified)

    /**
     * Opens the wallet of the member whose membership card [card] names, on its manage page; [sync] is
     * whether the wallet verifies the member. The wallet here loads no NFC plugin, so [nfcPlugin] changes nothing.
     */
    fun launch(card: WalletRequests.WalletCardRequest, sync: Boolean, nfcPlugin: Boolean) =
        open(card.cardCode, VerifyMode.Manage, sync, false)

    /** Opens the wallet of the signed-in member on [page]. */
    fun start(page: WalletPageType, verify: Boolean, welcome: Boolean) =
        open(app.main.ui.PreferenceStore().memberCode, page.mode, verify, welcome)

    /** A wallet event from the shop's pages: the wallet opens on that page. */
    fun dispatch(event: WalletPageType) = start(event, true, false)

    private fun open(memberCode: String, mode: VerifyMode, verify: Boolean, welcome: Boolean) {
        val owner = owner ?: return
        owner.lifecycleScope.launch {
            try {
                val token = ApiServiceLocator.getWebApiService().getWalletMultipassToken(memberCode).body()
                    ?.takeIf { it.returnCode == "API0001" }?.data
                    ?: throw IllegalStateException("No multipass token for member $memberCode")
                PreferenceStore(AppContextHolder.context).storage.sharedPreferences.edit()
                    .putString("pubableKey", AppConfig.getShopConfig().settings.wallet.publishableKey)
                    .apply()
                launcher.launch(WalletInfo(token, mode, verify, welcome))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    companion object {
        var active: PaymentClient? = null
            private set
    }
}
