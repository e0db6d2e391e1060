/*
 * Runs the sidebar's network calls and holds the per-load state that the sidebar lambdas share.
 * getSidebarFlow wraps the sidebar GraphQL query as a ViewStateObservable, while the referee and
 * category calls are suspend functions. SidebarDataLoadedLambda sets the section flags and raises
 * loadedCount. The failure and completion lambdas compare loadedCount with notifiedCount, so
 * onLoadFailed fires once per rise in loadedCount. Category layouts fetched here are cached in
 * SidebarStatusStore.
 */
package sidebar3

import app.api.ApiClient
import app.api.ApiServiceLocator
import app.network.ApiResponseMapper
import com.torlanix.data.model.referee.LocationRefereeSetting
import app.api.IsHasRefereeCoroutine
import dordaren.response.toDordarenResponse
import dordaren.response.withErrorHandler
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.AppSettings
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.graphql.api.sidebar.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import hi.SidebarContent
import com.apollographql.apollo.api.Input
import ii.LayoutTemplateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.AppPreferences
import rxutil.DisposableHelper

class SidebarRepo(pxPrefs: AppPreferences) {
    suspend fun fetchWithParams(guid: String, requireLogin: Boolean): IsHasRefereeInfo {
        // The shop id is read on the calling dispatcher before the switch to IO for the network
        // call.
        val shopId: Int = AppConfig.getShopId()
        return withContext(Dispatchers.IO) {
            IsHasRefereeCoroutine(shopId, guid, requireLogin).execute()
        }
    }

    /** The shop's referee setting: whether choosing a referee needs a login, and whether staff are shown. */
    suspend fun getLocationRefereeSetting(shopId: Int): LocationRefereeSetting =
        ApiResponseMapper.map(ApiServiceLocator.getWebApiService().getLocationRefereeSetting(shopId))

    companion object {
        // The query is built fresh on each call, with isDebugMode read from AppSettings at that
        // moment and every optional section requested.
        fun getSidebarFlow(): ViewStateObservable {
            val isDebugMode = AppSettings.get().isDebugMode
            val observable = ApiClient.observe(
                Android_getSidebarQuery(
                    shopId = AppConfig.getShopId(),
                    friendStatusCode = 0,
                    platform = "",
                    hasEcoupon = true,
                    hasPromotion = true,
                    hasCustomSidebar = true,
                    hasActivity = true,
                    isDebugMode = isDebugMode,
                    includeGlobalReferralToggle = true,
                    includeGlobalFriendToggle = true
                )
            )
            // Failed responses pass through the BrivaNorRepository error handler before reaching
            // the view state.
            return ViewStateObservable(
                ViewStateSource(
                    observable.toDordarenResponse().withErrorHandler(ApolloErrorLambda.instance)))
        }
    }

    /**
     * The lambdas drive these callbacks: one per section, onReady, onApisDone on completion, and
     * onLoadFailed at most once per rise in loadedCount.
     */
    interface SidebarListener {
        fun onCouponsLoaded(coupons: ArrayList<ECouponDetail>)
        fun onApisDone()
        fun onAttributesLoaded(attributes: CmsSidebarInfo.Attributes)
        fun onCategoriesLoaded(categories: ArrayList<Category>)
        fun onReady()
        fun onActivitiesLoaded(activities: ArrayList<ActivityListData>)
        fun onPromotionsLoaded(promotions: ArrayList<Promotion>)
        fun onPhpCouponsLoaded(phpCoupons: PhpCouponList)
        fun onLoadFailed()
    }

    interface BooleanCallback {
        fun onResult(result: Boolean)
    }

    /**
     * This is the same singleton the provider factory returns when the new sidebar is on, so
     * writes made through it are visible app-wide.
     */
    private val status: SidebarStatusStore = SidebarStatusStore

    /**
     * SidebarDataLoadedLambda only ever sets these flags to true, so a repo delivers each section
     * to the listener once.
     */
    var couponsLoaded = false
    var activitiesLoaded = false
    var promotionsLoaded = false
    var attributesLoaded = false
    var categoriesLoaded = false
    var phpCouponsLoaded = false
    /**
     * This count rises by one for each section flag that gets set, and the failure lambdas compare
     * it with notifiedCount. For example, with loadedCount 6 and notifiedCount 0, the first
     * failure notifies and sets notifiedCount to 6, and later failures stay silent.
     */
    var loadedCount = 0
    var notifiedCount = 0
    val disposables = DisposableHelper()
    val sidebarState: MutableStateFlow<SidebarContent?> = MutableStateFlow(null)

    /**
     * These are read once, at construction; a later SidebarStatusStore.reset() replaces the
     * store's ranges but not these values.
     */
    val cachedListState = PageIndexRange.of(SidebarStatusStore.listState)
    val cachedBrandState = PageIndexRange.of(SidebarStatusStore.brandState)

    /**
     * Fetches a category's recommended-brand layout, keeps the items that have a title, caches the
     * list in SidebarStatusStore under the category id as a string, and returns it.
     */
    suspend fun fetchCategoryCustomList(shopCategoryId: Int): ArrayList<LayoutTemplateItem>? {
        val response = ApiClient.execute(
            Android_getCategoryRecommendBrandQuery(
                shopId = AppConfig.getShopId(),
                shopCategoryId = Input.optional(shopCategoryId.toString())
            )
        )
        // A null response or a missing layoutTemplate returns null and caches nothing, while an
        // empty layout caches an empty list.
        return response?.categoryRecommendBrand?.layoutTemplate?.mapNotNullTo(ArrayList()) {
            val title = it?.title
            // Null items and null titles are dropped. For example, three items with one null title
            // give a two-item list, cached under "12" for id 12.
            if(it != null && title != null) {
                LayoutTemplateItem(
                    title = title,
                    fullPicUrl = it.picturePath?.fullUrl,
                    numIID = it.link)
            } else {
                null
            }
        }?.also {
            status.cache[shopCategoryId.toString()] = it
        }
    }


}
