/*
 * Builds MainActivity against a freshly started ShopBackend, then drives RateAppClickListener,
 * PushProfileSwitchFunction and the activity's permission requester directly. The tests check the
 * activities started, the push switches emitted and stored on the backend, and whether the
 * activity's dialogQueue moves on. System properties that switch behaviour are set only around the
 * call that needs them and are cleared in finally.
 */
package app.main.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import app.api.ApiServiceLocator
import app.util.ShopDialogHelper
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.notify.NotifyProfileData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import io.reactivex.Flowable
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
import permission.PermissionRequester

/** MainActivity's rate-app prompt, push profile switch and permission continuation. */
@RunWith(RobolectricTestRunner::class)
class MainShellPartsTest {
    /**
     * Read by the push profile test to check the member's notifyProfiles that the backend kept.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun setUp() {
        backend = ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Each nextStartedActivity call pops one recorded intent, so the empty-bodied loop drains
     * every activity started during startup; later checks then see only what the test itself
     * started.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(it).nextStartedActivity != null) Unit
    }

    @Test
    fun rateAppOpensTheStoreListingUnlessInAppUpdateTakesTheAppsOwnPackage() {
        val main = main()
        // A package other than the app's own, with in-app update off: the positive button opens a
        // market details link for that package.
        RateAppClickListener(main, false, ShopDialogHelper(main), "com.other.shop").onClick(null, DialogInterface.BUTTON_POSITIVE)
        val market = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.other.shop", market.dataString)

        System.setProperty("shop.inAppUpdate", "true")
        try {
            RateAppClickListener(main, false, ShopDialogHelper(main), AppConfig.getAppPackageName()).onClick(null, DialogInterface.BUTTON_POSITIVE)
        } finally {
            // Cleared in finally so the property cannot leak into later tests running in the same
            // JVM.
            System.clearProperty("shop.inAppUpdate")
        }
        shadowOf(Looper.getMainLooper()).idle()
        // With in-app update on and the app's own package, nothing is started even after the
        // looper runs.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun rateAppLaterGoesOnWithTheQueuedDialogs() {
        val main = main()
        var shown = false
        // With showing set, the added entry is expected to wait, so shown turning true proves that
        // the Later (negative) click is what moved the queue on.
        main.dialogQueue.showing = true
        main.dialogQueue.add { shown = true }
        RateAppClickListener(main, true, ShopDialogHelper(main), "com.other.shop").onClick(null, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(shown)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * Builds an answer with code "API0001", an empty message and two profiles in a fixed order:
     * ECoupon first, TelriNex second.
     */
    private fun profiles(eCoupon: Boolean, telriNex: Boolean) = NotifyProfileReturnCode(
        "API0001", "", NotifyProfileData(listOf(NotifyProfile("ECoupon", eCoupon), NotifyProfile("TelriNex", telriNex))),
    )

    private fun send(function: PushProfileSwitchFunction, profiles: NotifyProfileReturnCode) =
        (function.apply(profiles) as Flowable<*>).toList().blockingGet().map { it as NotifyProfileReturnCode }

    private fun switches(answer: NotifyProfileReturnCode) = answer.Data.APPPushProfileList.map { it.type to it.switchValue }

    @Test
    fun pushProfileSwitchTurnsAllOnOrARangeAndSendsThemToTheWebApi() {
        val main = main()
        // Range (0, 0) turns every profile on: both false become both true.
        val all = send(PushProfileSwitchFunction(main, 0, 0), profiles(false, false)).single()
        assertEquals(listOf("ECoupon" to true, "TelriNex" to true), switches(all))

        // Range (1, 2) covers only index 1: TelriNex turns on and ECoupon stays false, so the end
        // is exclusive.
        val second = send(PushProfileSwitchFunction(main, 1, 2), profiles(false, false)).single()
        assertEquals(listOf("ECoupon" to false, "TelriNex" to true), switches(second))

        // An empty range sends nothing: the web API keeps the switches of the last update.
        assertTrue(send(PushProfileSwitchFunction(main, 2, 2), profiles(true, false)).isEmpty())
        // The member's stored profiles still match the second call (ECoupon false, TelriNex true),
        // not the third call's input (ECoupon true).
        val kept = backend.shop["members"].asJsonArray.map { it.asJsonObject }.first { it["memberCode"].asString == "M1001" }["notifyProfiles"]
        assertEquals("[{\"Type\":\"ECoupon\",\"Switch\":false},{\"Type\":\"TelriNex\",\"Switch\":true}]", kept.toString())
    }

    @Test
    fun anEndedPermissionRequestShowsTheNextQueuedDialog() {
        val main = main()
        var shown = false
        main.dialogQueue.showing = true
        main.dialogQueue.add { shown = true }
        // The request is ended through RootCheckPermissionCallback; its end is what runs the
        // waiting queue entry.
        main.permissionRequester.request(main, RootCheckPermissionCallback(ActivityHolder2(main)), null)
        assertTrue(shown)
    }
}
