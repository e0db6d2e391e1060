/*
 * Declares the callbacks an add-to-cart presenter uses to drive its screen: tracking, the SKU
 * dialog, login, toasts and navigation to details or collections. Implementations supply the UI;
 * the interface holds no state.
 */
package cart

import cartaction.BannerState
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import productinfo.CollectionItem

/** What the add-to-cart presenter shows and reports through its button. */
interface AddShoppingCartView {
    fun trackEvent(categoryId: Int, actionId: Int, labelId: Int)
    fun trackModeEvent(mode: BannerState, businessHourStatus: Int)
    fun trackAddToCart(salePageWrapper: SalePageWrapper, mode: BannerState)
    /**
     * The regular order and chart data may be null; the wrapper, mode and collection ids are
     * required.
     */
    fun showSkuDialog(
        salePageRegularOrder: SalePageRegularOrder?,
        salePageWrapper: SalePageWrapper,
        chartData: SpecChartData?,
        mode: BannerState,
        collectionIdList: List<String>,
    )
    fun showPrompt()
    /**
     * Receives the ReturnCode of an add-to-cart attempt for the screen to act on.
     */
    fun onAddToCartResult(returnCode: ReturnCode)
    fun requestLogin()
    fun notifyAddSuccess()
    fun openSalePageDetail()
    fun openCollectionList(list: List<CollectionItem>)
    /**
     * Takes ready text, whereas showToastResource takes a string resource id.
     */
    fun showToast(message: String)
    fun showToastResource(resId: Int)
}
