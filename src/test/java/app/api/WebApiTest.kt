/*
 * Calls the app's REST and GraphQL wrappers, in Rx, coroutine and Flow form, against one
 * ShopBackend shared by every test in the class. State that one test writes, such as the session's
 * cart or a member's favourites, stays visible to later tests, so those tests compare against
 * totals read first. Each test checks return codes or data against the backend's fixed records. Rx
 * streams that deliver on the main thread are read through firstOnMain, which idles the
 * Robolectric main looper while waiting. Tests that set a system property clear it in finally.
 */
package app.api

import android.os.Looper
import app.clickhandlers.LineBindingPrivacyViewModel
import app.clickhandlers.LinePrivacyPolicyRepo
import app.main.ui.PreferenceStore
import app.membercollection.MemberCollectionRepo
import com.torlanix.base.retrofit.DisplayCodeException
import errorcode.ErrorCodeModel
import backend.ShopBackend
import com.torlanix.data.model.shoppingcart.AddToShoppingCartReturnCode
import io.reactivex.Flowable
import shoppingcart.ShoppingCartApi
import sidebar3.SidebarRefereeToggle
import storestock.StoreStockQueryResultViewModel
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import storestock.fetchStoreStockResult
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.member.ComplexMemberInfo
import com.torlanix.data.model.storestock.StoreStockData
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.notify.NotifyProfileData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web API wrappers against the stand-in backend (stubs/backend), through ApiServiceLocator's clients. */
@RunWith(RobolectricTestRunner::class)
class WebApiTest {
    companion object {
        /**
         * lazy starts the backend on first access and only once, although setUp touches it before
         * every test.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        // Reading the property starts the server before ApiServiceLocator sets up its clients.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun memberInfoComesFromTheShopAndAnUnknownMemberGetsItsCode() = runBlocking {
        // execute's result is cast to ApiResult, hence the unchecked-cast suppression.
        val info = ComplexMemberInfoCoroutine(1001, true, true).execute() as ApiResult<ComplexMemberInfo>
        assertEquals("API0001", info.returnCode)
        assertEquals("Lin Mei-Hua", info.data!!.name)
        assertEquals(listOf("C1001-A", "C1001-B"), info.data!!.memberCards!!.map { it.code })

        // An unknown member id doesn't throw; the result comes back with the code API0002.
        val missing = ComplexMemberInfoCoroutine(4040, true, true).execute() as ApiResult<ComplexMemberInfo>
        assertEquals("API0002", missing.returnCode)
    }

    @Test
    fun transferPointMovesThePointsOnce() = runBlocking {
        val body = TransferPointRequestBody(AppConfig.getShopId(), "C1001-B", "C1001-A")
        // The same body is sent twice, so the second call checks that a repeated transfer is
        // refused rather than applied again.
        assertEquals(TransferPointData.ReturnCode.API0001, TransferPointSuspend(body).returnCode)
        // The origin card is empty now.
        assertEquals(TransferPointData.ReturnCode.API0002, TransferPointSuspend(body).returnCode)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun cdnStockByCityListsThatCitysStores() = runBlocking {
        val stock = StoreStockByCityCoroutine(AppConfig.getShopId(), 9001L, 1).execute() as ApiResult<StoreStockData>
        assertEquals(listOf("Taipei Main" to 4, "Taipei East" to 0), stock.data!!.stockList!!.map { it.storeName to it.qty })
    }

    @Test
    fun notifyProfileUpdateKeepsTheSwitchesSent() {
        val sent = NotifyProfileReturnCode(null, null, NotifyProfileData(listOf(NotifyProfile("ECoupon", true))))
        val kept = TorlaNixApiClient.updateNotifyProfile(sent).blockingFirst()
        // The reply holds the sent ECoupon switch plus a TelriNex switch, on, that was never sent.
        assertEquals(listOf("ECoupon" to true, "TelriNex" to true), kept.Data.APPPushProfileList.map { it.type to it.switchValue })
    }

    @Test
    fun favouriteListQueryReturnsTheMembersFavourites() = runBlocking {
        val response = GraphQlApi.queryFlow(FavoriteListQuery(AppConfig.getShopId())).first()
        assertEquals(listOf("Linen shirt", "Wool scarf"), response.data!!.favoriteList!!.map { it!!.title })
    }

    /** The stream delivers on the main thread, so the main looper runs while waiting. */
    private fun <T> Flowable<T>.firstOnMain(): T {
        // test() subscribes a TestSubscriber; each 10 ms wait that ends without a terminal event
        // idles the main looper once, so main-thread delivery can happen.
        val observer = test()
        while (!observer.awaitTerminalEvent(10, java.util.concurrent.TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        // Fails on any stream error and returns only the first value.
        return observer.assertNoErrors().values().first()
    }

    @Test
    fun addToCartFillsTheSessionsCartAndRefusesSoldOutPages() {
        val shopId = AppConfig.getShopId()
        // Only the ReturnCode string of each add is compared.
        fun add(page: Long, qty: Int) = (ShoppingCartApi.addToCartRx(1, page, 0, qty, "", shopId, true).firstOnMain() as AddToShoppingCartReturnCode).ReturnCode
        // Totals before, as other tests may have filled this session's cart already.
        fun totals(cart: String) = Regex("\"TotalQty\":(\\d+),\"TotalPrice\":(\\d+)").find(cart)!!.destructured.let { (q, p) -> q.toInt() to p.toInt() }
        val before = totals(ShoppingCartApi.getShoppingCart2(shopId, "1.0", null, "", "", 0).firstOnMain())
        assertEquals("API5101", add(501, 2))
        assertEquals("API5101", add(501, 1))
        assertEquals("API5103", add(502, 1))
        val cart = ShoppingCartApi.getShoppingCart2(shopId, "1.0", null, "", "", 0).firstOnMain()
        // The three items of page 501 together raise the totals by 3 and 2670, while the refused
        // page 502 adds nothing.
        assertEquals(before.first + 3 to before.second + 2670, totals(cart))
    }

    @Test
    fun memberCollectionIdsOfTheSignedInMemberFollowMinusOne() = runBlocking {
        val prefs = PreferenceStore()
        // With no member code stored, the list holds only -1; once M1001 is stored, the same call
        // lists 501 and 503 after it.
        assertEquals(listOf("-1"), MemberCollectionRepo().fetchMemberCollectionIds())
        prefs.putString("com.login.member.member.code", "M1001")
        assertEquals(listOf("-1", "501", "503"), MemberCollectionRepo().fetchMemberCollectionIds())
    }

    @Test
    fun memberCollectionIdsOfAnUnknownMemberFailWithTheirErrorCode() = runBlocking {
        PreferenceStore().putString("com.login.member.member.code", "M9999")
        // runCatching keeps the failure so its display code can be read: the FAV scope joined to
        // the backend's error code.
        val error = runCatching {
            MemberCollectionRepo().fetchMemberCollectionIdsWithErrorCode(ErrorCodeModel.Scope("FAV"))
        }.exceptionOrNull()
        assertEquals("FAV-C00799", (error as DisplayCodeException).displayCode)
    }

    @Test
    fun storeStockResultFillsTheViewModel() = runBlocking {
        val viewModel = StoreStockQueryResultViewModel()
        // The district narrows the result to one store, where the city query above returned two;
        // isLoading is false once the call has finished.
        fetchStoreStockResult(viewModel, skuId = 9001L, cityId = 1, districtId = 102)
        assertEquals("Store stock is updated every 30 minutes.", viewModel.description.value)
        assertEquals(listOf("Taipei East"), viewModel.stockList.value!!.map { it.storeName })
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun mutationSentByItsHashTogglesTheFavourite() = runBlocking {
        // Set for this test's calls only and cleared in finally, so other tests run without it.
        System.setProperty("shop.persistedQuery", "true")
        try {
            // runBlocking is nested because this local function isn't suspending.
            fun toggle(id: Int) = runBlocking { GraphQLMutationCall(ToggleFavoriteMutation(AppConfig.getShopId(), id)).execute() }
            // The stand-in knows no hash yet, so the client sends the document again.
            assertEquals(ToggleFavoriteMutation.Data(true), toggle(502).data)
            val favourites = GraphQlApi.queryFlow(FavoriteListQuery(AppConfig.getShopId())).first().data!!.favoriteList!!
            // After the first toggle, 502 is listed between 501 and 503.
            assertEquals(listOf(501, 502, 503), favourites.map { it!!.id })
            assertEquals(ToggleFavoriteMutation.Data(false), toggle(502).data)
            // An unknown sale page throws nothing; it comes back as a GraphQL error in the
            // response.
            assertEquals(listOf("Sale page 999 not found"), toggle(999).errors!!.map { it.message })
        } finally {
            System.clearProperty("shop.persistedQuery")
        }
    }

    @Test
    fun linePrivacyHtmlOnlyComesWithSuccess() {
        fun html(mode: Int): String? {
            val viewModel = LineBindingPrivacyViewModel(LinePrivacyPolicyRepo(mode))
            viewModel.getLineBindingPrivacyPolicyHtml(true)
            // Loops until loading is reported false, advancing the main looper 10 ms each round; a
            // null loading value keeps the loop going too.
            while (viewModel.getLoading().value != false) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            return viewModel.privacyHtml.value.value
        }
        assertEquals("<p>We share your member code with LINE to send you coupons.</p>", html(1))
        // When the call doesn't succeed, the HTML is an empty string, not null.
        assertEquals("", html(9))
    }

    @Test
    fun sidebarRefereeToggleTakesTheRemoteConfigElseTheModuleSetting() {
        System.setProperty("shop.modules", "Referee")
        try {
            fun toggle(shopId: Int) = TorlaNixApiClient.queryCdn(Android_remoteConfig_getSidebarRefereeToggleQuery(shopId))
                .map { SidebarRefereeToggle.instance(it.data!!) }.blockingFirst()
            // The shop's remote config turns the toggle off even though the Referee module is set.
            assertEquals(false, toggle(AppConfig.getShopId()))
            // No remote config for another shop.
            assertEquals(true, toggle(999))
        } finally {
            System.clearProperty("shop.modules")
        }
    }
}
