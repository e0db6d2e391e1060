/*
 * Places a minimal ProductCardView subclass inside MainActivity, sets it up from a
 * ProductCardEntity, and clicks its add-to-cart button. The tests check the
 * ProductSKUDialogFragment sheet, toasts, login dialogs and the back-in-stock alerts the backend
 * stores. The backend is started lazily once and shared by every test in the class, so data one
 * test adds is still there for the next. idle() runs a fixed number of looper rounds and does not
 * wait on a condition.
 */
package app.productcard2

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.sku.ProductSKUDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shoppingcart.AddToShoppingCartMode
import java.math.BigDecimal

/** A product card (as CMS modules show them) in MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProductCardViewTest {
    companion object {
        /** One backend for the JVM: the app's GraphQL and cart clients keep the host they first met. */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    /** The plainest card: the views ProductCardView binds. */
    class Card(context: Context) : ProductCardView(context, null, AddToShoppingCartMode()) {
        /**
         * Plain framework views created on the card's context fill each view slot that
         * ProductCardView binds.
         */
        override val imageView = TextView(context)
        override val titleView = TextView(context)
        override val suggestPriceView = TextView(context)
        override val priceView = TextView(context)
        override val addToShoppingCartButton = Button(context)
        override val addToFavButton = FavoriteButton(context)

        init {
            // Adds the six views as children, so they sit in the card's own view hierarchy.
            listOf(imageView, titleView, suggestPriceView, priceView, addToShoppingCartButton, addToFavButton).forEach { addView(it) }
        }
        /**
         * These hooks are left empty, so the tests check only text, visibility and clicks, not CMS
         * data or price colours.
         */
        override fun bindCmsProductCards(cmsProductCardEdge: CmsProductCardEdge, cmsProductCardList: List<String>) {}
        override fun bindPriceColor(soldOutActionDef: SoldOutActionType) {}
        override fun clearPriceState() {}
        override fun setRegularPriceState() {}
        override fun showRegularPriceColor() {}
    }

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Touching the lazy property starts the backend before the service locator and the
        // activity are set up.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Exactly 100 rounds of a 20 ms sleep plus a looper idle, about two seconds a call, with no
     * early exit.
     */
    private fun idle() = repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Registers the card as a lifecycle observer of the activity, then sets it up with price 890
     * and suggested price 1290. restricted defaults to false.
     */
    private fun card(id: Int, restricted: Boolean = false) = Card(activity).also { card ->
        activity.lifecycle.addObserver(card)
        card.setup(ProductCardEntity(id, "Page $id", emptyList(), "", BigDecimal(890), BigDecimal(1290), isSoldOut = false,
            isComingSoon = false, isFavButtonVisible = true, isShoppingCartButtonVisible = true, isRestricted = restricted))
        idle()
    }

    @Test
    fun aPageWithSkusOpensTheSkuSheetWithItsSkus() {
        val card = card(501)
        assertEquals("Page 501", card.titleView.text)
        // The price 890 from card() is shown as "NT$890".
        assertEquals("NT$890", card.priceView.text)
        card.addToShoppingCartButton.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
        val root = sheet.requireView() as android.view.ViewGroup
        // The sheet's children are reached by position: index 2 holds the SKU RadioGroup, index 3
        // the add-to-cart button and index 4 the back-in-stock button. Reordering the sheet's
        // layout breaks these lookups.
        val skus = root.getChildAt(2) as android.widget.RadioGroup
        assertEquals(listOf("M", "L"), (0 until skus.childCount).map { (skus.getChildAt(it) as RadioButton).text.toString() })

        // The picked SKU goes into the cart from the sheet.
        skus.getChildAt(1).performClick()
        (root.getChildAt(3) as Button).performClick()
        idle()
        assertEquals(activity.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
        // After a successful add, the sheet is either being removed or already detached.
        assertEquals(true, sheet.isRemoving || !sheet.isAdded)
    }

    @Test
    fun aSoldOutPageOffersBackInStockMailForAPickedSku() {
        // A member code is committed before the click, so the back-in-stock flow runs as a
        // signed-in member.
        prefs.AppPreferences(activity).sharedPreferences.edit().putString("com.login.member.member.code", "M1001").commit()
        card(502).addToShoppingCartButton.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
        val root = sheet.requireView() as android.view.ViewGroup
        (root.getChildAt(2) as android.widget.RadioGroup).getChildAt(1).performClick()
        (root.getChildAt(4) as Button).performClick()
        idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("BackInStockAlert")!!.requireView()
        assertEquals("We will mail mei.hua@example.com when it is back in stock.",
            confirm.findViewById<TextView>(R.id.back_in_stock_message).text.toString())
        confirm.findViewById<Button>(R.id.back_in_stock_confirm).performClick()
        idle()
        assertEquals(activity.getString(R.string.back_in_stock_added), ShadowToast.getTextOfLatestToast())
        // The whole list stored for the member is compared, so it must hold exactly these two SKU
        // ids.
        val alerts = backend.shop["backInStockAlerts"].asJsonObject["M1001"].asJsonArray.map { it.asJsonObject["skuId"].asInt }
        assertEquals(listOf(50201, 50202), alerts)
    }

    @Test
    fun aPriceWithoutASuggestedPriceIsShownAlone() {
        val card = card(503)
        // A null suggested price hides suggestPriceView and leaves the price alone, as "NT$450".
        card.setPrices(BigDecimal(450), null)
        assertEquals("NT$450", card.priceView.text)
        assertEquals(android.view.View.GONE, card.suggestPriceView.visibility)
    }

    @Test
    fun soldOutAndRestrictedPagesAddNothing() {
        // The entity passed here says isSoldOut = false, yet the click still shows the sold-out
        // label as a toast.
        card(506).addToShoppingCartButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.btn_label_soldout), ShadowToast.getTextOfLatestToast())

        // Nobody is signed in: a restricted product asks for sign-in first.
        card(503, restricted = true).addToShoppingCartButton.performClick()
        idle()
        // Collects the message text of every dialog shown, skipping those without a message view;
        // the membership check allows for other dialogs in the list.
        val messages = org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertEquals(true, activity.getString(R.string.product_card_login_message) in messages)
    }
}
