/*
 * Signs in M1001 through preferences, starts a new ShopBackend and builds MainActivity. Tests then
 * trigger the wallet through membershipCardEvents, the shop home's wallet dialog or
 * WalletEventListener. started() waits for the WalletActivity intent that MainActivity starts once
 * the shop has answered, and its extras are checked. Results are handed back to MainActivity with
 * receiveResult to check error alerts and redirects into shop screens.
 */
package app.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.wallet.ui.IdRes2
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.garravio.sdk.wallet.ActivateScreen
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.module.coupon.ui.main.WelvoNixFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
        // A new backend is started for each test; its instance is not kept.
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
        // A card event for the signed-in member leads to a wallet intent with multipass
        // "mp-M1001", landing "Manage" and verification on, and stores the publishable key under
        // "pubableKey".
        main.membershipCardEvents.value = "M1001"
        val wallet = started()!!
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        assertEquals("mp-M1001", wallet.getStringExtra("walletMultiPass"))
        assertEquals("Manage", wallet.getStringExtra("walletLanding"))
        assertEquals(true, wallet.getBooleanExtra("shouldWalletVerify", false))
        assertEquals("pk_shop2_wallet", PreferenceStore(main).storage.sharedPreferences.getString("pubableKey", null))

        // The shop hands no token for a member other than the signed-in one: no wallet opens.
        main.membershipCardEvents.value = "M1002"
        // null here means the full 5 seconds passed without a wallet start.
        assertNull(started())
    }

    @Test
    fun shopHomesWalletDialogOpensTheChosenPage() {
        // After startup the shop home, ShopMainFragmentV2, sits in the content frame.
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        ShowWalletDialog(home).invoke()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(3, dialog.listView.count)
        assertEquals("Pay in store", dialog.listView.adapter.getItem(0).toString())
        // Picking entry 0, "Pay in store", opens the wallet with landing "PayOffline".
        shadowOf(dialog.listView).performItemClick(0)
        assertEquals("PayOffline", started()!!.getStringExtra("walletLanding"))

        WalletEventListener(home).onEvent(WalletPageType.Settings)
        assertEquals("Settings", started()!!.getStringExtra("walletLanding"))
    }

    @Test
    fun walletsResultOpensItsPageOrShowsItsError() {
        main.membershipCardEvents.value = "M1001"
        val wallet = started()!!
        // An OK result that carries walletErrorMessage is shown as an alert with that text once
        // the looper runs.
        shadowOf(main).receiveResult(wallet, Activity.RESULT_OK, Intent().putExtra("walletErrorMessage", "The wallet is closed"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The wallet is closed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun walletsRedirectsOpenTheShopScreensTheyName() {
        main.membershipCardEvents.value = "M1001"
        val launch = started()!!
        // The wallet home's member cards entry closes the wallet with its redirect.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, launch).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (wallet.supportFragmentManager.findFragmentById(IdRes2.content_fragment) !is ActivateScreen) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "the wallet home did not open" }
            Thread.sleep(20)
        }
        // Depth-first search for the first TextView whose text is "Member cards", in child order;
        // returns null when none is found.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "Member cards") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(wallet.window.decorView)!!.performClick()
        // The click closes the wallet with a redirect URL in its result, which is then passed back
        // to MainActivity unchanged.
        assertEquals("MemberCards?landing=Manage", shadowOf(wallet).resultIntent.getStringExtra("walletRedirectUrl"))
        shadowOf(main).receiveResult(launch, shadowOf(wallet).resultCode, shadowOf(wallet).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MemberCardManagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Pay in store's coupon entry opens the coupon tabs in the content frame.
        main.membershipCardEvents.value = "M1001"
        // A second round uses a hand-made OK result with a Coupon redirect; 100 rounds of 10 ms
        // let the fragment swap finish.
        shadowOf(main).receiveResult(started()!!, Activity.RESULT_OK, Intent().putExtra("walletRedirectUrl", "Coupon?landing=PayOffline"))
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(WelvoNixFragment::class.java, main.supportFragmentManager.findFragmentById(R.id.content_frame)?.javaClass)
    }
}
