package app.api

import backend.ShopBackend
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

/** The web API wrappers against the stand-in backend (stubs/backend), through ApiServiceLocator's clients. */
@RunWith(RobolectricTestRunner::class)
class WebApiTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun memberInfoComesFromTheShopAndAnUnknownMemberGetsItsCode() = runBlocking {
        val info = ComplexMemberInfoCoroutine(1001, true, true).execute() as ApiResult<ComplexMemberInfo>
        assertEquals("API0001", info.returnCode)
        assertEquals("Lin Mei-Hua", info.data!!.name)
        assertEquals(listOf("C1001-A", "C1001-B"), info.data!!.memberCards!!.map { it.code })

        val missing = ComplexMemberInfoCoroutine(4040, true, true).execute() as ApiResult<ComplexMemberInfo>
        assertEquals("API0002", missing.returnCode)
    }

    @Test
    fun transferPointMovesThePointsOnce() = runBlocking {
        val body = TransferPointRequestBody(AppConfig.getShopId(), "C1001-B", "C1001-A")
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
        assertEquals(listOf("ECoupon" to true, "TelriNex" to true), kept.Data.APPPushProfileList.map { it.type to it.switchValue })
    }

    @Test
    fun favouriteListQueryReturnsTheMembersFavourites() = runBlocking {
        val response = GraphQlApi.queryFlow(FavoriteListQuery(AppConfig.getShopId())).first()
        assertEquals(listOf("Linen shirt", "Wool scarf"), response.data!!.favoriteList!!.map { it!!.title })
    }
}
