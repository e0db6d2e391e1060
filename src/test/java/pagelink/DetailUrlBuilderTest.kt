/*
 * Robolectric tests of DetailUrlBuilder's share and page links. They set shop.apiHost and shop.id
 * before each test and put back whatever the three shop properties held before, so other tests
 * keep their settings.
 */
package pagelink

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Before
import com.torlanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The share links of sale pages, e-coupons, brands and CMS pages. */
@RunWith(RobolectricTestRunner::class)
class DetailUrlBuilderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = listOf("shop.apiHost", "shop.id", "shop.storeDomain")
    /**
     * Captured when the test instance is built, before setShop changes anything.
     */
    private val saved = settings.associateWith { System.getProperty(it) }

    @Before
    fun setShop() {
        System.setProperty("shop.apiHost", "shop.example")
        System.setProperty("shop.id", "5")
    }

    @After
    fun restoreSettings() {
        // Properties that were unset before are cleared rather than set to null.
        saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
    }

    @Test
    fun shareLinksNameThePageTheShopAndTheCampaign() {
        val builder = DetailUrlBuilder()
        val salePage = context.getString(R.string.fa_sale_page)
        // Sale page links carry shopId, and the campaign is the resource string followed by
        // "[-id]", e.g. "[-123]".
        assertEquals("https://shop.example/SalePage/Index/123?shopId=5&utm_source=app_sharing&utm_medium=cpc&utm_campaign=$salePage[-123]",
            builder.getUrl(PageType.SalePageShare, "123"))
        assertEquals("https://shop.example/V2/ECoupon/Detail/77?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
            context.getString(R.string.fa_e_coupon_detail) + "[-77]", builder.getUrl(PageType.ECouponDetail, "77"))
        // CMS pages take neither shopId nor an id suffix on the campaign.
        assertEquals("https://shop.example/page/spring?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
            context.getString(R.string.fa_custom_page), builder.getUrl(PageType.CmsCustomPage, "spring"))
    }

    @Test
    fun theShopsOwnDomainComesFirstAndBrandLinksKeepCategoryZero() {
        // Once set, the store domain is used in place of the API host.
        System.setProperty("shop.storeDomain", "www.myshop.example")
        val builder = DetailUrlBuilder()
        // The default call adds shopCategoryId=0; the sorted call with -1 adds sortMode and leaves
        // the category out.
        assertEquals("https://www.myshop.example/v2/Brand/9?shopId=5&shopCategoryId=0", builder.buildUrl(PageType.BrandSalePageList, "9"))
        assertEquals("https://www.myshop.example/v2/Brand/9?shopId=5&sortMode=Newest", builder.buildUrl(PageType.BrandSalePageList, "9", "Newest", -1))
        // The tag list "a, b ,c" is trimmed into "a,b,c" and the link always carries pages=1.
        assertEquals("https://www.myshop.example/tagCategory/a,b,c?pages=1&sortMode=Newest&utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
            context.getString(R.string.fa_tag_category), builder.getUrl(PageType.TagCategoryList, "a, b ,c"))
    }
}
