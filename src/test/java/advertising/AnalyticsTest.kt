/*
 * Checks what Analytics hands to AnalyticsTracker by reading its most recently recorded event. An
 * add-to-cart carries the stored member code as user id, plus the shop, list and price parameters.
 * A plain event carries its category, action and label.
 */
package advertising

import app.main.ui.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun addToCartReachesTheAnalyticsServiceAsTheSignedInMember() {
        // The code is stored before refresh is called, the order the userId assertion below relies
        // on.
        PreferenceStore().putString("com.login.member.member.code", "M0042")
        val analytics = Analytics.getInstance()
        analytics.refresh()

        analytics.sendAddToCartEcommerce(
            shopId = 2, salePageId = "77", productName = "Shirt", price = 390.0, skuId = "5", skuName = "",
            actionField = "sale_page", skuKeyValue = "Tops", picUrl = "", shopCategoryId = "9", serial = "s1",
        )

        val event = AnalyticsTracker.events.last()
        assertEquals("ecommerce_add_to_cart", event.name)
        assertEquals("M0042", event.userId)
        // shopId goes in as an Int and is expected back as a Long, 2L.
        assertEquals(2L, event.params["shop_id"])
        assertEquals("sale_page", event.params["list_name"])
        assertEquals(390.0, event.params["price"])
    }

    @Test
    fun gaEventCarriesCategoryActionAndLabel() {
        Analytics.getInstance().trackEvent("product_page", "click_zoom")

        val event = AnalyticsTracker.events.last()
        assertEquals("ga_event", event.name)
        // With no label argument, the label key is still present with a null value.
        assertEquals(mapOf("category" to "product_page", "action" to "click_zoom", "label" to null), event.params)
    }
}
