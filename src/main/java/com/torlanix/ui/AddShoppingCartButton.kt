/*
 * A button that acts as the view side of an add-to-cart presenter. The init block creates the
 * AddToCartPresenter from a config, this view and a CartData instance, and sends clicks to an
 * AddToCartClickListener that wraps this button. Host code configures the button through setters:
 * some write into the presenter or its model, and others write into the shared cartData. The
 * presenter calls back through the AddShoppingCartView overrides for analytics, the SKU dialog,
 * prompts, login, navigation and results, which are passed on to an optional AddToCartCallback.
 * When the button is detached, the model's subscriptions are disposed unless the lifecycle owner
 * is resumed.
 */
package com.torlanix.ui

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import advertising.Analytics
import cart.AddShoppingCartView
import cart.AddToCartPresenter
import cart.CartData
import cart.ProductNavigator
import cartaction.AddToCartClickListener
import cartaction.AddToCartConfig
import cartaction.BannerState
import cartaction.LoginCallback
import cartaction.SkuDialogListener
import com.google.android.exoplayer2.video.a_2
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductLoginHelper
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import common.CommonStrings
import app.dialogs.AlertDialogs
import productinfo.CollectionItem
import productinfo.ProductGroupResult
import prompt.Prompt
import shopping.AddToCartMode
import app.util.LayoutInflaterProvider

open class AddShoppingCartButton(context: Context, attrs: AttributeSet) : AppCompatButton(
    context,
    attrs
), AddShoppingCartView {

    private var addToCartCallback: AddToCartCallback? = null

    /**
     * Shared with the presenter; the setters change it in place, so the presenter sees later
     * values without being rebuilt.
     */
    private val cartData: CartData
    val presenter: AddToCartPresenter

    init {
        // This local `presenter` holds an AddToCartConfig, not the presenter; it becomes the first
        // argument of AddToCartPresenter below.
        val presenter = AddToCartConfig()
        setAllCaps(false)
        cartData = CartData()
        this.presenter = AddToCartPresenter(presenter, this, cartData)
        this.setOnClickListener(AddToCartClickListener(this))
    }

    /**
     * The three ids are string resources, resolved here to text before the event is sent.
     */
    override fun trackEvent(categoryId: Int, actionId: Int, labelId: Int) {
        Analytics.getInstance()
            .sendEvent(context.getString(categoryId), context.getString(actionId), context.getString(labelId))
    }

    override fun trackModeEvent(mode: BannerState, businessHourStatus: Int) {
        Analytics.getInstance()
            .sendEvent(
                mode.eventCategory(context),
                mode.eventAction(context),
                businessHourStatus.toString()
            )
    }

    override fun trackAddToCart(salePageWrapper: SalePageWrapper, mode: BannerState) {
        Analytics.getInstance().trackPage(salePageWrapper.salePageId, salePageWrapper.title)

        // Only the first SKU property set is used; if the list is empty this throws after the page
        // view is already tracked but before any purchase event.
        val productSKUPropertySet = salePageWrapper.skuPropertySetList[0] as SKUPropertySet

        // BuyNow maps to null and the elvis returns, so only the page view is sent; for example,
        // WishListAddToCart sends both purchase events labelled with fa_wish_list.
        val label: String = when (mode.cartMode()) {
            AddToCartMode.BuyNow -> null
            AddToCartMode.WishListAddToCart -> this@AddShoppingCartButton.context.getString(
                CommonStrings.fa_wish_list
            )
            AddToCartMode.PromotionDetail -> this@AddShoppingCartButton.context.getString(
                CommonStrings.fa_promotion_detail
            )
            else -> this@AddShoppingCartButton.context.getString(CommonStrings.fa_sale_page)
        } ?: return

        // The same token is passed to both purchase calls below.
        val campaignToken = a_2.a()

        // Quantity is fixed at 1 here and as 1L in the next call.
        Analytics.getInstance().purchaseProductGfk(
            this@AddShoppingCartButton.context,
            salePageWrapper.price.toDouble(),
            salePageWrapper.salePageId,
            salePageWrapper.title,
            1,
            campaignToken
        )

        // The image URL comes from the first main image, or an empty string when there are no
        // images.
        Analytics.getInstance().purchaseProduct(
            1L,
            salePageWrapper.salePageId.toString(),
            salePageWrapper.title,
            salePageWrapper.price.toDouble(),
            productSKUPropertySet.SaleProductSKUId.toString(),
            "",
            label,
            salePageWrapper.shopCategoryText,
            if (salePageWrapper.mainImageList.isEmpty()) "" else (salePageWrapper.mainImageList[0] as SalePageImage).PicUrl,
            salePageWrapper.shopCategoryId.toString(),
            campaignToken,
            null, null, null
        )
    }

    override fun showSkuDialog(
        salePageRegularOrder: SalePageRegularOrder?,
        salePageWrapper: SalePageWrapper,
        chartData: SpecChartData?,
        mode: BannerState,
        collectionIdList: List<String>
    ) {
        val skuDialogFragment: NyBottomSheetDialogFragment =
            ProductSKUDialogFragment.Companion.newInstance(
                salePageWrapper,
                salePageRegularOrder,
                mode,
                null,
                chartData,
                collectionIdList
            )
        // The listener is set before show(). If no AppCompatActivity is found behind the context,
        // the cast throws, and the dialog is not shown and nothing is reported.
        try {
            skuDialogFragment.listener =
                SkuDialogListener(this)
            skuDialogFragment.show((hostContext() as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (e: ClassCastException) {
            // do nothing
        }
    }

    /**
     * Unwraps ContextWrapper layers until an AppCompatActivity is reached or there is no further
     * base; for example, a view inflated with a ContextThemeWrapper around an activity needs one
     * step. If no activity is found, the last context is returned, and the cast in showSkuDialog
     * fails.
     */
    private fun hostContext(): Context {
        var ctx = context
        while (ctx !is AppCompatActivity && ctx is ContextWrapper && ctx.baseContext != null) {
            ctx = ctx.baseContext
        }
        return ctx
    }

    override fun showPrompt() {
        Prompt(context).show()
    }

    /**
     * Does nothing when no callback has been set; the same holds for notifyAddSuccess.
     */
    override fun onAddToCartResult(returnCode: ReturnCode) {
        addToCartCallback?.onResult(returnCode)
    }

    override fun requestLogin() {
        ProductLoginHelper.startLogin(
            context,
            LoginCallback(this)
        )
    }

    override fun notifyAddSuccess() {
        addToCartCallback?.onSuccess()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val lifecycleOwner = presenter.lifecycleOwner
        // A null owner also counts as not resumed, so the subscriptions are disposed; they survive
        // only if the owner is RESUMED at the time of detach.
        if (lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            presenter.model.disposables.dispose()
        }
    }

    override fun openSalePageDetail() {
        // Opens the sale page by the id held in cartData.salePage.
        ProductNavigator.openSalePage(context, cartData.salePage.salePageId, null, "Normal")
    }

    override fun openCollectionList(list: List<CollectionItem>) {
        ProductNavigator.openCollections(context, list)
    }

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper) {
        presenter.model.salePageWrapper = salePageWrapper
    }

    fun setSalePageId(salePageId: Int) {
        presenter.salePageId = salePageId
    }

    fun setSkuId(skuId: Int) {
        presenter.skuId = skuId
    }

    fun setAdditionalInfo(additionalInfo: ProductGroupResult) {
        cartData.additionalInfo = additionalInfo
    }

    fun setAddShoppingCartListener(listener: ProductBottomButton.AddShoppingCartListener) {
        presenter.addShoppingCartListener = listener
    }

    fun setEnablePromotionPrice(isEnable: Boolean) {
        cartData.enablePromotionPrice = isEnable
    }

    fun setMode(mode: BannerState) {
        presenter.mode = mode
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        presenter.lifecycleOwner = lifecycleOwner
    }

    /**
     * Replaces the contents but keeps the same list object, so anything holding
     * cartData.memberCollectionIds sees the new ids.
     */
    fun setMemberCollectionIds(memberCollectionIds: List<String>) {
        cartData.memberCollectionIds.clear()
        cartData.memberCollectionIds.addAll(memberCollectionIds)
    }

    /**
     * Shows the message in a message dialog through AlertDialogs.
     */
    override fun showToast(message: String) {
        AlertDialogs.showMessageDialog(context, message, null)
    }

    /**
     * Resolves the string resource first, then passes the text to LayoutInflaterProvider.show.
     */
    override fun showToastResource(resId: Int) {
        LayoutInflaterProvider.show(context, context.getString(resId))
    }

    fun setSalePageRegularOrder(salePageRegularOrder: SalePageRegularOrder?) {
        presenter.model.salePageRegularOrder = salePageRegularOrder
    }

    fun setonAddShoppingCartListener(addToCartListener: AddToCartCallback) {
        this.addToCartCallback = addToCartListener
    }

    /**
     * Only onResult must be implemented; onSuccess and onDismiss default to doing nothing, and
     * onDismiss is never called from this class.
     */
    abstract class AddToCartCallback {

        abstract fun onResult(returnCode: ReturnCode)

        open fun onSuccess() {
            // Do nothing.
        }

        open fun onDismiss() {
            // Do nothing.
        }
    }
}
