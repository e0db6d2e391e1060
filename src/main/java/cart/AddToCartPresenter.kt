/*
 * Runs an add-to-cart tap. A collection with more than one item opens a picker. Otherwise the sale
 * page is taken from the model cache or fetched, checked against status and purchase rules in a
 * fixed order, and then either handed to a view action or posted to the cart API. CartData
 * supplies the group and member data and receives the loaded page. Every outcome goes back through
 * AddShoppingCartView.
 */
package cart

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceLocator
import app.main.ui.AppStrings
import app.main.ui.PreferenceStore
import cartaction.AddToCartConfig
import cartaction.BannerState
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.ui.ProductBottomButton
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import shoppingcart.ShoppingCartApi

/**
 * The add-to-cart button's work: the sale page is loaded (unless given), a group's pages are offered
 * to pick from, a page that can't be added here is explained or opened, a page with SKUs opens the
 * SKU sheet, and otherwise the page (its SKU) goes into the cart, "API5101" meaning added.
 */
class AddToCartPresenter(private val config: AddToCartConfig, private val view: AddShoppingCartView, private val cartData: CartData) {
    /** The sale page as loaded or given, its regular order, and the work to drop when the button goes. */
    class Model {
        /**
         * Filled by load, so later taps reuse the page and skip the fetch.
         */
        var salePageWrapper: SalePageWrapper? = null
        var salePageRegularOrder: SalePageRegularOrder? = null
        val disposables = CompositeDisposable()
    }

    val model = Model()
    var lifecycleOwner: LifecycleOwner? = null
    var salePageId = 0
    /**
     * 0 means no SKU has been picked yet; add then opens the SKU sheet or falls back to the first
     * SKU.
     */
    var skuId = 0
    var addShoppingCartListener: ProductBottomButton.AddShoppingCartListener? = null
    var mode = BannerState()

    /**
     * Casts the view to an Android View, so the view implementation must be one; this is used only
     * for the fallback message text.
     */
    private val context get() = (view as View).context
    /**
     * Without a lifecycle owner, each call creates a new MainScope, so the launch is tied to no
     * lifecycle.
     */
    private val scope: CoroutineScope get() = lifecycleOwner?.lifecycleScope ?: MainScope()

    fun onAddToCart() {
        view.trackModeEvent(mode, 0)
        // With zero or one collection item the tap goes on to add the page itself; two or more
        // items open the list instead.
        val group = cartData.additionalInfo?.collections.orEmpty()
        if (group.size > 1) {
            view.openCollectionList(group)
            return
        }
        // Main.immediate starts the body at once when the tap is already on the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            try {
                // A cached page wins; a fetch that gives null shows data_error and stops.
                val wrapper = model.salePageWrapper ?: load() ?: return@launch view.showToastResource(AppStrings.data_error)
                cartData.salePage = wrapper
                add(wrapper)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                view.showToastResource(AppStrings.data_error)
            }
        }
    }

    /**
     * Keeps the response only when its returnCode is "API0001"; any other code or a null body
     * gives null.
     */
    private suspend fun load(): SalePageWrapper? =
        ApiServiceLocator.getSalePageV2Info(AppConfig.getShopId(), salePageId.toString(), config.groupId).body()
            ?.takeIf { it.returnCode == "API0001" }?.let(::SalePageWrapper)?.also { model.salePageWrapper = it }

    private suspend fun add(wrapper: SalePageWrapper) {
        // The first matching branch returns, so a "SoldOut" page never reaches the login or SKU
        // checks, and a "Normal" share-to-buy page gets the prompt.
        when {
            wrapper.statusDef == "SoldOut" -> return view.showToastResource(R.string.btn_label_soldout)
            wrapper.statusDef == "NoStart" -> return view.showToastResource(R.string.salepage_not_start)
            wrapper.statusDef != "Normal" -> return view.showToastResource(R.string.salepage_not_available)
            wrapper.isShareToBuy -> return view.showPrompt()
            wrapper.isPointsPayProduct -> return view.openSalePageDetail()
            PreferenceStore().memberCode.isNullOrEmpty() && AppConfig.isFlagEnabled() -> return view.requestLogin()
            skuId == 0 && wrapper.hasSKU() -> return view.showSkuDialog(
                model.salePageRegularOrder, wrapper, null, mode, cartData.memberCollectionIds,
            )
        }
        // A picked skuId wins; otherwise the first SKU's id is used, or 0 when there are none.
        val sku = if (skuId != 0) skuId else wrapper.skuPropertySetList.firstOrNull()?.SaleProductSKUId ?: 0
        val answer = ShoppingCartApi.apiService.getAddToShoppingCartCoroutine(
            AddToShoppingCartRequest(0, wrapper.salePageId.toLong(), sku.toLong(), 1, "", AppConfig.getShopId(), true, null),
        ).body()
        // A null body yields a null code and message, which takes the else branch and shows
        // data_error.
        val returnCode = ReturnCode(answer?.ReturnCode, answer?.Message)
        // The view gets every result, failures included, before the success check.
        view.onAddToCartResult(returnCode)
        if (returnCode.returnCode == "API5101") {
            view.trackAddToCart(wrapper, mode)
            addShoppingCartListener?.onAddShoppingCart(wrapper.salePageId)
            view.notifyAddSuccess()
            view.showToastResource(AppStrings.add_cart_success)
        } else {
            view.showToast(returnCode.message ?: context.getString(AppStrings.data_error))
        }
    }
}
