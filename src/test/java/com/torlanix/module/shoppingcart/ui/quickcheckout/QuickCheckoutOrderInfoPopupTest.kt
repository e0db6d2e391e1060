/*
 * Opens the quick checkout popup by giving MainActivity a launch intent whose data names the popup
 * and carries orderId and storeType. The tests wait until the popup's view model stops loading,
 * then check the order text, the header and pay button state, and where confirm, edit and the
 * dialog buttons lead. Every wait goes through settle, which polls on the main looper. Pay apps
 * are configured through System properties that tearDown clears. The last test drives the
 * checkout-and-delivery fragment, whose pay button text depends on whether the picked pay type's
 * app is installed.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The quick checkout popup, opened as a route in MainActivity, against the stand-in backend's orders; the checkout's pay type check. */
@RunWith(RobolectricTestRunner::class)
class QuickCheckoutOrderInfoPopupTest {
    companion object {
        /**
         * Lazy, so the first read starts the server and every later read in this class gets that
         * same instance.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        // Read only to force the lazy start before the API locator is set up.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // The properties are JVM-wide, so without clearing them a pay app configured in one test
        // would still be configured in the next.
        System.clearProperty("shop.app.PXPay")
        System.clearProperty("shop.app.PXPayPlus")
    }

    /**
     * Replaced on each start call, so started activities are always read from the most recently
     * built MainActivity.
     */
    private lateinit var main: MainActivity

    private fun start(order: String, storeType: String) {
        val link = "com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup?orderId=$order&storeType=$storeType"
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().setData(Uri.parse(link))).setup().get()
    }

    private fun open(order: String, storeType: String = "Home"): QuickCheckoutOrderInfoPopup {
        start(order, storeType)
        // Using single fails the test if the route added no popup or added more than one.
        val popup = main.supportFragmentManager.fragments.filterIsInstance<QuickCheckoutOrderInfoPopup>().single()
        // loadingStatus is null before its first value, so comparing with false waits until
        // loading has actually ended.
        settle { popup.viewModel.loadingStatus.value == false }
        return popup
    }

    /**
     * Each pass advances the looper clock by 20 ms so delayed posts also run, then sleeps 10 ms
     * for background threads. After 1000 failed passes it throws, so a condition that never holds
     * fails here rather than in a later assertion.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the popup did not settle")
    }

    private fun text(popup: QuickCheckoutOrderInfoPopup, id: Int) = popup.requireView().findViewById<TextView>(id).text.toString()

    private fun dialog(): AlertDialog {
        // Waits until the newest dialog is actually showing, since it is created asynchronously
        // after a response.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun orderInfoShowsAndTheAppPaysIt() {
        val popup = open("QC1001")
        assertEquals("Lin Mei 0912-345-678\nNo. 8, Songren Rd, Taipei", text(popup, R.id.quick_checkout_receiver))
        assertEquals("Pay with PXPay", text(popup, R.id.quick_checkout_pay))
        assertEquals("Autumn sale: -NT$120", text(popup, R.id.quick_checkout_promotion))
        assertEquals("Shipping: NT$0", text(popup, R.id.quick_checkout_shipping))
        assertEquals("Total: NT$2,000", text(popup, R.id.quick_checkout_total))
        // The header stays hidden when the order's pay type can be paid in the app.
        assertEquals(View.GONE, popup.binding.includedHeader.root.visibility)

        popup.binding.textThird.performClick()
        // The payment URL arrives after a request. The extra idle lets its observer start the pay
        // app's intent before the intent is read.
        settle { popup.viewModel.getPaymentUrl().value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pxpay://pay?order=QC1001", shadowOf(main).nextStartedActivity.data.toString())
    }

    @Test
    fun aPayTypeTheAppCantPayGreysConfirmAndEditOpensTheWebCheckout() {
        val popup = open("QC1005")
        assertEquals(View.VISIBLE, popup.binding.includedHeader.root.visibility)
        assertEquals("ATM transfer can't be paid in the app.", popup.binding.includedHeader.textView.text.toString())
        assertFalse(popup.binding.textThird.isEnabled)
        // 690 + 60 shipping (under the free shipping amount) + 15 extra fee.
        assertEquals("Total: NT$765", text(popup, R.id.quick_checkout_total))

        // Edit replaces content_frame with the web checkout, whose target URL is passed in the
        // extraUrl argument.
        popup.binding.editButton.performClick()
        settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is WebViewWithControlsFragment }
        val url = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireArguments().getString("extraUrl")!!
        assertTrue(url, url.contains("/V2/ShoppingCart/Checkout?") && url.endsWith("orderId=QC1005"))
    }

    @Test
    fun aMissingPayAppOffersAnotherPaymentOrPxPayPlusThroughPxPay() {
        // The third field of this property is the package that is installed later in this test.
        System.setProperty("shop.app.PXPay", "px1|PXPay|com.example.pxpay|pxpay")
        System.setProperty("shop.app.PXPayPlus", "px2|PXPay Plus|com.example.pxpayplus|pxpayplus")
        // Neither configured package is installed yet, so confirming shows the not-installed
        // dialog instead of paying.
        val noPxPay = open("QC1004", "RetailStore")
        noPxPay.binding.textThird.performClick()
        assertEquals("PXPay Plus is not installed.", message(dialog()))

        // With PXPay installed, an account that PXPay upgrades pays on: this order still needs a store.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.example.pxpay" })
        // A fresh MainActivity and popup are built after the install, so the order is paid against
        // the new package state.
        val upgrade = open("QC1004", "RetailStore")
        upgrade.binding.textThird.performClick()
        settle { upgrade.viewModel.popupState.value != null }
        val choose = dialog()
        assertEquals("Please choose a store to pick up at.", message(choose))
        // The positive button of the store choice dialog leads to the web screen.
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is WebViewWithControlsFragment }
    }

    @Test
    fun theCheckoutsPayButtonChecksThePickedPayTypesApp() {
        System.setProperty("shop.app.PXPayPlus", "px2|PXPay Plus|com.example.pxpayplus|pxpayplus")
        val link = "com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment?payType=PXPayPlus&payTypeName=PXPay Plus"
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().setData(Uri.parse(link))).setup().get()
        val root = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView() as android.view.ViewGroup
        // Clicks the second child and reads the third child's text anew on each call, so
        // installing the package between calls changes the result.
        fun pay(): String {
            root.getChildAt(1).performClick()
            return (root.getChildAt(2) as TextView).text.toString()
        }
        assertEquals("Install PXPay Plus to pay with PXPay Plus", pay())
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.example.pxpayplus" })
        assertEquals("Pay with PXPay Plus", pay())
    }

    @Test
    fun theOrderTermsAskFirstAndAnUnknownOrderClosesThePopup() {
        // This order shows its terms dialog as soon as it loads. Answering no removes the popup.
        val popup = open("QC1006", "RetailStore")
        val terms = dialog()
        assertEquals("Store pick-up orders are kept for 7 days.", message(terms))
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle { !popup.isAdded }

        // Starting another MainActivity replaces main. An order the backend does not know leaves
        // no popup behind.
        start("QC9999", "Home")
        settle { main.supportFragmentManager.fragments.none { it is QuickCheckoutOrderInfoPopup } }
        assertNull(main.supportFragmentManager.fragments.firstOrNull { it is QuickCheckoutOrderInfoPopup })
    }
}
