/*
 * Runs on a scope supplied by the caller and answers only through the SalePageViewModel. Events go
 * through postEvent, the SKU sheet through skuLiveData, tracking through shoppingCartLiveData and
 * the card's count through updateCartQty. loadingLiveData is raised once the sign-in and
 * confirmation checks pass, and lowered in finally.
 */
package app.productcard2

import app.api.ApiServiceLocator
import app.main.ui.AppContextHolder
import app.main.ui.AppStrings
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.product.BlurDismissListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import login.LoginState
import reporting.ErrorReporter
import salepage.SalePageStatus
import shoppingcart.ShoppingCartApi

/**
 * Puts the card's product into the cart: a restricted one asks for sign-in and confirmation first,
 * one not on sale only warns (a sold-out one that mails back-in-stock alerts opens the SKU sheet),
 * one with several SKUs opens the SKU sheet; otherwise its SKU ([skuId],
 * the card's or the page's only one) goes in ("API5101"), is tracked and counts on the card.
 */
internal class AddToShoppingCartCoroutine(
    private val vm: SalePageViewModel,
    private val logErrors: Boolean,
    private val skuId: Int?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val product = vm.productLiveData.value ?: return
        if (product.isRestricted && !LoginState.isLoggedIn()) {
            // Sign-in is checked before confirmation, and both exits happen before loading is
            // raised.
            return vm.postEvent(SalePageEvent.RequestLoginToGoProductPage(product.salePageId, product.salePageCode, product.statusDef))
        }
        // The flag must be exactly true; null counts as unconfirmed.
        if (product.isRestricted && BlurDismissListener.flag.value != true) return vm.postEvent(SalePageEvent.ShowRestrictedDialog)
        vm.loadingLiveData.value = true
        try {
            val shopId = AppConfig.getShopId()
            // Hidden pages are fetched by their code; all other pages are fetched by their id as
            // text.
            val id = if (product.statusDef == SalePageKindDef.Hidden) product.salePageCode else product.salePageId.toString()
            val info = ApiServiceLocator.getSalePageV2Info(shopId, id, AppConfig.groupId).body()
            // A missing body also counts as a failure and shows the data_error text.
            if (info?.returnCode != "API0001") return vm.postEvent(SalePageEvent.Failed(info?.message ?: dataError()))
            val page = SalePageWrapper(info)
            val warning = when (SalePageStatus.valueOf(page.statusDef)) {
                SalePageStatus.NoStart -> SalePageEvent.WarnProductNotStart
                // A page that mails back-in-stock alerts opens the SKU sheet to pick the SKU to be told about.
                SalePageStatus.SoldOut -> SalePageEvent.WarnProductSoldOut.takeUnless {
                    // Example: a sold-out page with BACK_IN_STOCK_ALERT and SKUs gives null here,
                    // so it goes on to the sheet below.
                    SoldOutActionType.from(page.soldOutActionType) == SoldOutActionType.BACK_IN_STOCK_ALERT && page.hasSKU()
                }
                SalePageStatus.UnListing, SalePageStatus.IsClosed -> SalePageEvent.WarnProductUnavailable
                // A normal page warns only when it is share-to-buy; otherwise there is no warning.
                SalePageStatus.Normal -> SalePageEvent.WarnProductIsShareToBuy.takeIf { page.isShareToBuy }
            }
            if (warning != null) return vm.postEvent(warning)
            // The argument wins: a null skuId argument with the card's skuId 42 gives 42.
            val sku = skuId ?: product.skuId
            // With no SKU known, or when sold out, a page with SKUs opens the sheet. A page
            // without SKUs goes on to the cart.
            if ((sku == null || SalePageStatus.valueOf(page.statusDef) == SalePageStatus.SoldOut) && page.hasSKU()) {
                // Regular-order settings are fetched only for regular-order pages; otherwise the
                // sheet gets null.
                val regularOrder = if (RegularSalePageChecker.isRegularOrderSalePage(page.majorList)) {
                    ApiServiceLocator.getRegularSalePageApi().getRegularSalePageSetting(shopId, page.salePageId.toString()).body()?.data
                } else null
                vm.skuLiveData.value = ShowSkuEvent(page, regularOrder, null)
                return
            }
            // first() throws on an empty SKU list, and the catch turns that into Failed.
            val answer = ShoppingCartApi.apiService.getAddToShoppingCartCoroutine(
                AddToShoppingCartRequest(0, page.salePageId.toLong(), (sku ?: page.skuPropertySetList.first().SaleProductSKUId).toLong(), 1, "", shopId, true, null)
            ).body()
            // This call signals success with API5101, not the API0001 used by the page lookup.
            if (answer?.ReturnCode == "API5101") {
                vm.postEvent(SalePageEvent.Success)
                vm.shoppingCartLiveData.value = SendEcommerceEvent(page)
                // The count is raised locally, for example from 3 to 4, without asking the server.
                vm.updateCartQty(product.productCartQtyWrapper.productCartQty + 1)
            } else {
                vm.postEvent(SalePageEvent.Failed(answer?.Message ?: dataError()))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (logErrors) ErrorReporter.report(e)
            vm.postEvent(SalePageEvent.Failed(dataError()))
        } finally {
            // Also runs on the returns inside try, so warnings and the sheet clear loading as
            // well.
            vm.loadingLiveData.value = false
        }
    }

    private fun dataError() = AppContextHolder.context.getString(AppStrings.data_error)
}
