package app.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import prefs.AppPreferences
import shopmain.ShowWalletDialog
import shopmain.WalletEventListener
import storage.PreferenceStore
import wallet.WalletPageType

/** Opening the wallet from MainActivity (its membership card observer, the shop home's wallet dialog) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletLaunchTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        ShopBackend().start()
        val app = RuntimeEnvironment.getApplication()
        ApiServiceLocator.init(app)
        AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", "M1001").commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The wallet MainActivity starts next, once the shop answered; null when none starts. */
    private fun started(): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WalletActivity::class.java.name }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun membershipCardOpensTheSignedInMembersWalletWithTheShopsKey() {
        main.membershipCardEvents.value = "M1001"
        val wallet = started()!!
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        assertEquals("mp-M1001", wallet.getStringExtra("walletMultiPass"))
        assertEquals("Manage", wallet.getStringExtra("walletLanding"))
        assertEquals(true, wallet.getBooleanExtra("shouldWalletVerify", false))
        assertEquals("pk_shop2_wallet", PreferenceStore(main).storage.sharedPreferences.getString("pubableKey", null))

        // The shop hands no token for a member other than the signed-in one: no wallet opens.
        main.membershipCardEvents.value = "M1002"
        assertNull(started())
    }

    @Test
    fun shopHomesWalletDialogOpensTheChosenPage() {
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        ShowWalletDialog(home).invoke()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(3, dialog.listView.count)
        assertEquals("Pay in store", dialog.listView.adapter.getItem(0).toString())
        shadowOf(dialog.listView).performItemClick(0)
        assertEquals("PayOffline", started()!!.getStringExtra("walletLanding"))

        WalletEventListener(home).onEvent(WalletPageType.Settings)
        assertEquals("Settings", started()!!.getStringExtra("walletLanding"))
    }

    @Test
    fun walletsResultOpensItsPageOrShowsItsError() {
        main.membershipCardEvents.value = "M1001"
        val wallet = started()!!
        shadowOf(main).receiveResult(wallet, Activity.RESULT_OK, Intent().putExtra("walletErrorMessage", "The wallet is closed"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The wallet is closed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
