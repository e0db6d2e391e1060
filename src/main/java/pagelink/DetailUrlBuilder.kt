/*
 * Builds absolute web links to app pages. buildUrl picks the host, which is the store domain when
 * one is set and the host name otherwise, then appends a path and query chosen by PageType.
 * Sharing links add tracking parameters, and their campaign text comes from string resources read
 * through the application context. getUrl forwards to buildUrl with the default arguments.
 * createFirstdownloadLink builds the same link and adds a flag to it.
 */
package pagelink

import android.content.Context
import app.main.ui.AppContextHolder
import com.torlanix.base.config.AppConfig
import common.CommonStrings

class DetailUrlBuilder {
    /**
     * Resolved only on first use, so page types without a campaign string never touch the
     * application holder.
     */
    private val context by lazy { AppContextHolder.application as Context }

    @JvmOverloads
    fun getUrl(
        type: PageType,
        id: String,
    ): String {
        // Uses the defaults sortMode "" and shopCategoryId 0, so a BrandSalePageList link from
        // here still ends with "&shopCategoryId=0".
        return buildUrl(type, id)
    }

    /** The page's link for a member's first download of the app. */
    fun createFirstdownloadLink(type: PageType, id: String): String {
        val url = buildUrl(type, id)
        // Picks the separator from the built link: Home gives
        // ".../v2/official?firstdownload=true", while SalePage already has "?shopId=..." and so
        // gets "&firstdownload=true".
        return url + (if (url.contains('?')) "&" else "?") + "firstdownload=true"
    }

    @JvmOverloads
    fun buildUrl(
        type: PageType,
        id: String,
        sortMode: String = "",
        shopCategoryId: Int = 0,
    ): String {
        // An empty store domain falls back to the host name; the scheme is always https.
        val urlPrefix = if (AppConfig.getStoreDomain().isNotEmpty()) {
            "https://${AppConfig.getStoreDomain()}"
        } else {
            "https://${AppConfig.getHostName()}"
        }
        val urlSuffix = when (type) {
            PageType.Home -> "v2/official"
            PageType.SalePage -> "SalePage/Index/$id?shopId=${AppConfig.getShopId()}"
            PageType.SalePageShare -> "SalePage/Index/$id?shopId=${AppConfig.getShopId()}" +
                "&utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_sale_page)}[-$id]"
            PageType.SalePageShareFb -> "SalePage/Index/$id?shopId=${AppConfig.getShopId()}" +
                "&utm_source=app_sharing&utm_medium=fb_sharing" +
                "&utm_campaign=${context.getString(CommonStrings.fa_sale_page)}[-$id]"
            PageType.SalePageList -> "v2/official/SalePageCategory/$id?shopId=${AppConfig.getShopId()}"
            PageType.BoardList -> "catalog/collectionList" +
                "?utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_staff_board_list)}"
            PageType.BoardDetail -> "catalog/collectionDetail/$id" +
                "?utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_staff_board_detail)}[-$id]"
            PageType.ECouponDetail -> "V2/ECoupon/Detail/$id" +
                "?utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_e_coupon_detail)}[-$id]"
            PageType.CouponDetail -> "Coupon/Detail/$id" +
                "?utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_coupon_detail)}[-$id]"
            PageType.ActivityDetail -> "v2/activity/$id" +
                "?utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_activity)}[-$id]"
            PageType.VideoInfoDetail -> "Video/Detail/$id"
            PageType.AlbumInfoDetail -> "Album/Detail/$id"
            PageType.ArticleInfoDetail -> "Article/Detail/$id"
            // Trims each comma-separated id, so " 12, 34" becomes "12,34"; empty entries between
            // commas are kept as empty strings.
            PageType.TagCategoryList -> "tagCategory/" +
                id.split(",").joinToString(",") { it.trim() } +
                "?pages=1&sortMode=Newest&utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_tag_category)}"
            PageType.CmsCustomPage -> "page/$id" +
                "?utm_source=app_sharing&utm_medium=cpc" +
                "&utm_campaign=${context.getString(CommonStrings.fa_custom_page)}"
            // sortMode is added only when non-empty, but shopCategoryId is added whenever it is 0
            // or more, so only a negative value drops it; for example, sortMode "" and
            // shopCategoryId 5 give "v2/Brand/7?shopId=1&shopCategoryId=5".
            PageType.BrandSalePageList -> "v2/Brand/$id?shopId=${AppConfig.getShopId()}" +
                (if (sortMode.isEmpty()) "" else "&sortMode=$sortMode") +
                (if (shopCategoryId < 0) "" else "&shopCategoryId=$shopCategoryId")
            PageType.BrandList -> "v2/Brand?shopId=${AppConfig.getShopId()}"
        }
        // The suffix never starts with a slash, so the single "/" here joins host and path.
        return "$urlPrefix/$urlSuffix"
    }
}
