/*
 * Robolectric tests of AddShoppingCartButton inside a freshly built MainActivity. button() creates
 * the button with an empty attribute set, gives it a sale page id and the activity as lifecycle
 * owner, records each callback return code in results, and attaches it to the content frame. Tests
 * click, idle, then check results, the latest toast, the SKU sheet tagged "TagSKU", or the latest
 * dialog. The shop.flag property, which turns on the sign-in requirement, is cleared after each
 * test.
 */
package com.torlanix.ui

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.product.sku.ProductSKUDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The add-to-cart button in MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AddShoppingCartButtonTest {
    companion object {
        /** One backend for the JVM: the app's GraphQL and cart clients keep the host they first met. */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var activity: MainActivity
    /**
     * Return codes in arrival order; JUnit creates a new test instance per test, so the list
     * starts empty each time.
     */
    private val results = mutableListOf<String?>()

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty("shop.flag")
    }

    /**
     * About two seconds of 20 ms sleeps, each followed by a looper idle.
     */
    private fun idle() = repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * The context can differ from the activity, but the lifecycle owner and parent view are always
     * the activity.
     */
    private fun button(salePageId: Int, context: Context = activity) = AddShoppingCartButton(context, Robolectric.buildAttributeSet().build()).also {
        it.setSalePageId(salePageId)
        it.setLifecycleOwner(activity)
        it.setonAddShoppingCartListener(object : AddShoppingCartButton.AddToCartCallback() {
            override fun onResult(returnCode: ReturnCode) {
                results += returnCode.returnCode
            }
        })
        activity.findViewById<ViewGroup>(R.id.content_frame).addView(it)
    }

    @Test
    fun aPageWithOneSkuGoesIntoTheCart() {
        // Page 503 has a single SKU, so one click adds it directly and shows the success toast.
        button(503).performClick()
        idle()
        assertEquals(listOf("API5101"), results)
        assertEquals(activity.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPageWithSkusAddsFromTheSkuSheetAndTellsTheButton() {
        button(501).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
        val root = sheet.requireView() as ViewGroup
        (root.getChildAt(2) as RadioGroup).getChildAt(0).performClick()
        (root.getChildAt(3) as Button).performClick()
        idle()
        // The sheet's add still reaches the button's listener.
        assertEquals(listOf("API5101"), results)
    }

    @Test
    fun aButtonInAThemedContextStillOpensTheSkuSheet() {
        // A ContextThemeWrapper around the activity must still let the button reach the activity's
        // fragment manager.
        button(501, ContextThemeWrapper(activity, R.style.AppTheme)).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TagSKU") is ProductSKUDialogFragment)
    }

    @Test
    fun soldOutPagesAndGuestsWhereSignInIsNeededAddNothing() {
        // Page 506 is sold out: a toast, and no callback.
        button(506).performClick()
        idle()
        assertEquals(activity.getString(R.string.btn_label_soldout), ShadowToast.getTextOfLatestToast())

        // With the flag set, the guest's click on 503 shows the sign-in dialog instead of adding.
        System.setProperty("shop.flag", "true")
        button(503).performClick()
        idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.product_card_login_message), message.text.toString())
        // Neither attempt reached the callback.
        assertEquals(emptyList<String?>(), results)
    }
}
