/*
 * Base class for a product card. Subclasses supply the image, title, price, cart and favourite
 * views, and this class drives them from a SalePageViewModel. setup pushes a ProductCardEntity
 * into the view model's product LiveData, attaches click handlers and binds prices at once.
 * onCreate runs when the card observes a lifecycle and subscribes to mapped product fields that
 * refresh text, favourite state, cart visibility, price colours and cart count. It also subscribes
 * to event, SKU, cart, loading and share streams that raise toasts, dialogs and analytics calls.
 * LiveData hands the latest product to new observers once the owner is active, so setup may run
 * before or after onCreate.
 */
package app.productcard2

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import advertising.Analytics
import app.dialogs.showMessageDialog
import app.main.ui.AppStrings
import app.main.ui.ResourceIds
import app.util.ViewClickUtils
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.BlurDismissListener
import com.torlanix.product.sku.ProductSKUDialogFragment
import shoppingcart.AddToShoppingCartMode
import app.productcard.FeatureFlags
import salepage.SalePageDialogs
import base.BaseView
import theme.ColorType
import theme.ColorManager
import utils.DisplayUtils
import utils.ToastUtils
import common.ColorRes
import common.CommonStrings
import pricing.PriceTextSetter
import fonts.TypefaceUtils
import java.math.BigDecimal

/**
 * addToShoppingCartMode is mutable because the SKU observer reads it each time a SKU event
 * arrives, so a mode set later applies to later SKU dialogs.
 */
abstract class ProductCardView  constructor(
    context: Context,
    attrs: AttributeSet?,
    private var addToShoppingCartMode: AddToShoppingCartMode
) : BaseView(context, attrs),
    DefaultLifecycleObserver {

    /**
     * Built on first use, by setup or by onCreate; each card holds its own instance rather than
     * sharing one.
     */
    val vm: SalePageViewModel by lazy { SalePageViewModel() }
    abstract val imageView: View
    abstract val titleView: TextView
    /**
     * Defaults to null, so subclasses without a brand view skip the brand text binding through the
     * safe call in onCreate.
     */
    open val brandName: TextView?
        get() = null
    /**
     * Defaults to null; when present it receives the product title, not a separate SKU field.
     */
    open val skuInfo: TextView?
        get() = null
    abstract val suggestPriceView: TextView
    abstract val priceView: TextView
    abstract val addToShoppingCartButton: View
    abstract val addToFavButton: FavoriteButton

    /**
     * A bare Dialog holding only a progress bar, with a transparent window background and zero
     * dim, so only the spinner appears over the screen; the loading observer shows and dismisses
     * it.
     */
    private val progressDialog = Dialog(context).apply {
        val progressBar = ProgressBar(context).apply {
            id = ResourceIds.product_progress_bar
        }
        addContentView(
            progressBar,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(ColorRes.transparent)
        window?.setDimAmount(0f)
    }

    /**
     * Computed once at construction from the constructor's mode, so setAddShoppingCartMode does
     * not change it; it feeds the favourite button's view type and the ecommerce actionField.
     */
    private val addToCartTypeForFA = addToShoppingCartMode.getCartType().getAddToCartTypeForFA(context)

    /**
     * Called by the product observer with the image ratio edge and the picture URL list each time
     * the product changes.
     */
    abstract fun bindCmsProductCards(
        cmsProductCardEdge: CmsProductCardEdge,
        cmsProductCardList: List<String>
    )

    /**
     * These four hooks are called only from the sale status observer: showRegularPriceColor and
     * setRegularPriceState on the regular-colour early return, otherwise clearPriceState first and
     * then bindPriceColor or setRegularPriceState.
     */
    abstract fun bindPriceColor(soldOutActionDef: SoldOutActionType)
    abstract fun clearPriceState()
    abstract fun setRegularPriceState()
    abstract fun showRegularPriceColor()


    /**
     * Only affects SKU dialogs opened after the call; addToCartTypeForFA keeps the constructor's
     * value.
     */
    fun setAddShoppingCartMode(mode: AddToShoppingCartMode) {
        this.addToShoppingCartMode = mode
    }

    /**
     * Passes the caller's tracking label to the favourite button as its source.
     */
    fun setTracking(viewTypeForTracking: String) {
        addToFavButton.setFrom(viewTypeForTracking)
    }

    /**
     * LiveData.setValue must run on the main thread. Prices are bound directly here rather than
     * through an observer, so they appear even before onCreate subscribes.
     */
    fun setup(productCardEntity: ProductCardEntity) {
        vm.productLiveData.value = productCardEntity

        // CardCallback takes this card and 0; the cart button goes through ViewClickUtils instead
        // of a plain listener.
        imageView.setOnClickListener(CardCallback(this, 0))
        addToFavButton.setViewType(addToCartTypeForFA)
        ViewClickUtils.setClickListener(
            addToShoppingCartButton,
            ClickHandler(this)
        )
        setPrices(productCardEntity.price, productCardEntity.suggestPrice)
    }

    /**
     * Open so a subclass can hide its favourite control differently; the favourite observer calls
     * it when the mapped setting is disabled.
     */
    open fun hideFavButton() {
        addToFavButton.visibility = View.GONE
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it meets an AppCompatActivity. For
     * example, a theme wrapper around the activity yields the activity after one step, and a chain
     * ending in a non-wrapper context yields null.
     */
    private fun findActivity(): AppCompatActivity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Both views are always made visible. A null price shows both as zero; a null suggest price
     * shows the price alone (a price of 100 binds 100 and 0, and zero is never struck through).
     */
    open fun setPrices(
        price: BigDecimal?,
        suggestPrice: BigDecimal?
    ) {
        priceView.visibility = View.VISIBLE
        suggestPriceView.visibility = View.VISIBLE

        PriceTextSetter(priceView, suggestPriceView).apply {
            if (price != null) {
                bindPrices(price, suggestPrice ?: BigDecimal.ZERO)
            } else {
                val nonsetPrice = BigDecimal.ZERO
                bindPrices(nonsetPrice, nonsetPrice)
            }
        }
    }

    /**
     * Makes the button visible on each bind and hands it the product details, converting the
     * BigDecimal price to a double.
     */
    open fun bindFavButton(
        title: String,
        price: BigDecimal,
        imageUrl: String?,
        categoryName: String?
    ) {
        addToFavButton.visibility = View.VISIBLE
        addToFavButton.setProductInfo(
            title,
            price.toDouble(),
            imageUrl,
            categoryName
        )
    }


    /**
     * Every observer below is tied to owner, so it stops receiving values when the owner is
     * destroyed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        vm.eventLiveData.observe(owner, Observer {
            // The analytics refresh runs for every event before the matching toast or dialog.
            Analytics.getInstance().refresh()

            when(it) {
                SalePageEvent.WarnProductNotStart -> ToastUtils.toast(AppStrings.salepage_not_start, context)
                SalePageEvent.WarnProductSoldOut -> ToastUtils.toast(AppStrings.btn_label_soldout, context)
                SalePageEvent.WarnProductUnavailable -> ToastUtils.toast(AppStrings.salepage_not_available, context)
                SalePageEvent.WarnProductIsShareToBuy -> ToastUtils.toast(AppStrings.share_to_buy_dialog_title, context)
                SalePageEvent.Success -> ToastUtils.toast(AppStrings.add_cart_success, context)
                SalePageEvent.ShowRestrictedDialog -> {
                    // The restricted dialog receives a callback built from this card and 0.
                    BlurDismissListener.showDialog(context, RestrictedDialogCallback(this, 0))
                }
                is SalePageEvent.Failed -> showMessageDialog(context, it.message, null)
                is SalePageEvent.ShowMemberNotQualifiedDialog -> {
                    SalePageDialogs.showMemberNotQualifiedDialog(context, it.promotionList)
                }
                is SalePageEvent.RequestLoginToGoProductPage -> {
                    SalePageDialogs.showLoginDialog(
                        context,
                        it.salePageId,
                        it.salePageCode,
                        it.salePageKindDef.name
                    )
                }
            }
        })

        vm.skuLiveData.observe(owner, Observer {
            // The activity is found by unwrapping the context. A context with no AppCompatActivity
            // fails the cast and is handled by the catch below.
            ProductSKUDialogFragment.newInstance(
                it.salePage, it.regularOrderInfo, addToShoppingCartMode, null, it.specChartData, emptyList()
            ).let { fragment ->
                try {
                    ((findActivity() ?: context) as AppCompatActivity).supportFragmentManager.let { fragmentManager ->
                        fragment.show(fragmentManager, "TagSKU")
                    }
                } catch (exception: ClassCastException) {
                    // not hosted by an AppCompatActivity, so the dialog is not shown
                }
            }
        })

        // A successful add to cart reports the same product to several analytics calls:
        // trackAddToCart, logAddToCart with a quantity of 1, an ecommerce event and a GA event.
        vm.shoppingCartLiveData.observe(owner, Observer {
            val data = it.data

            val price = data.price.toDouble()

            Analytics.getInstance().trackAddToCart(data.salePageId, data.title)

            // Only the first SKU property set is read; its SaleProductSKUId becomes the ecommerce
            // skuId.
            val firstSkuPropertySet = data.skuPropertySetList[0]

            // One random UUID per cart event is shared by logAddToCart and sendAddToCartEcommerce,
            // so both records carry the same serial.
            val serial = java.util.UUID.randomUUID().toString()
            Analytics.getInstance().logAddToCart(
                context,
                price,
                data.salePageId,
                data.title,
                1,
                serial
            )

            Analytics.getInstance().sendAddToCartEcommerce(
                shopId = 1,
                salePageId = data.salePageId.toString(),
                productName = data.title,
                price = data.price.toDouble(),
                skuId = firstSkuPropertySet.SaleProductSKUId.toString(),
                skuName = "",
                actionField = addToCartTypeForFA,
                skuKeyValue = data.shopCategoryText,
                picUrl = if (data.mainImageList.isNotEmpty()) {
                    // The first main image supplies the picture URL; an empty image list sends an
                    // empty string.
                    data.mainImageList[0].PicUrl
                } else {
                    ""
                },
                shopCategoryId = data.shopCategoryId.toString(),
                serial = serial
            )

            // Inside apply the category string is this, so the GA event is sent as category,
            // action and label in that order.
            context.getString(CommonStrings.ga_category_shoppingcart).apply {
                context.getString(CommonStrings.ga_addshoppingcart_nosku_action).let { action ->
                    context.getString(CommonStrings.ga_addshoppingcart_label).let { label ->
                        Analytics.getInstance().sendGaEvent(
                            this, action, label
                        )
                    }
                }
            }
        })

        // The isShowing checks make a repeated true or false a no-op, so the dialog is neither
        // shown twice nor dismissed while hidden.
        vm.loadingLiveData.observe(owner, Observer {
            if (it) {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        })

        // Rebinds the favourite button to the product's sale page id, passing false each time.
        vm.productLiveData.map { it.salePageId }
            .observe(
                owner,
                Observer { salePageId -> addToFavButton.bind(salePageId, false) }
            )

        vm.productLiveData.map { it.brandName }
            .observe(owner, Observer { text ->
                if (!text.isBlank() && text.isNotEmpty()) {
                    brandName?.text = text
                }
            })

        vm.productLiveData.map { it.title }
            .observe(owner, Observer { text ->
                if (!text.isBlank() && text.isNotEmpty()) {
                    skuInfo?.text = text
                }
            })

        // Unlike skuInfo, the title view is always updated, even with blank text.
        vm.productLiveData.map { it.title }
            .observe(owner, Observer { text -> titleView.text = text })

        vm.productLiveData.map { Pair(it.imgRatio, it.multiplePicUrls) }
            .observe(
                owner,
                Observer {
                    bindCmsProductCards(it.first, it.second)
                }
            )

        // FavButtonSettingMapper decides through isEnable whether to bind the favourite details or
        // hide the button.
        vm.productLiveData.map(FavButtonSettingMapper)
            .observe(
                owner,
                Observer {
                    if (it.isEnable) {
                        bindFavButton(it.itemTitle, it.itemPrice, it.imageUrl, it.categoryName)
                    } else {
                        hideFavButton()
                    }
                }
            )

        // This keeps the cart button shown only while the product shows its cart button.
        vm.productLiveData.map(ProductFieldSelector)
            .observe(
                owner,
                Observer {
                    if (it) {
                        addToShoppingCartButton.visibility = View.VISIBLE
                    } else {
                        addToShoppingCartButton.visibility = View.GONE
                    }
                }
            )

        val viewModel = vm
        // SaleStatusMapper yields a triple. When first is true and the regular-price flag is
        // on, the regular colour is applied and the observer returns early, skipping
        // clearPriceState. When first is true but the flag is off, it falls through to the normal
        // path below.
        viewModel.productLiveData.map(SaleStatusMapper(viewModel))
            .observe(owner, Observer {
                if (it.first) {
                    if (FeatureFlags(context).regularPriceColorEnabled) {
                        showRegularPriceColor()
                        setRegularPriceState()
                        priceView.setTextColor(ColorManager.getInstance().getThemeColor(resources.getColor(ColorRes.cms_color_regularRed)))
                        return@Observer
                    }
                }

                // The price state is reset before either branch, so a sold-out colour never
                // lingers after a switch to the regular state.
                clearPriceState()

                // When second is true, third is treated as the sold-out action that sets the price
                // colour, and the price text takes the themed black_40 colour under the
                // regularColor type; otherwise it takes the regular red.
                if (it.second) {
                    bindPriceColor(it.third as SoldOutActionType)
                    priceView.setTextColor(ColorManager.getInstance().getThemeColor(resources.getColor(ColorRes.cms_color_black_40),
                        ColorType.regularColor.name))
                } else {
                    setRegularPriceState()
                    priceView.setTextColor(ColorManager.getInstance().getThemeColor(resources.getColor(ColorRes.cms_color_regularRed)))
                }
            })

        // Shows the cart count on the button, capped at "99+", or the cart icon when empty
        vm.productLiveData.map { it.productCartQtyWrapper.productCartQty }
            .observe(owner, Observer {
                val countNum = it
                addToShoppingCartButton.run run@{
                    // Only a TextView cart button shows counts; any other view type skips this
                    // formatting.
                    if (this !is TextView) return@run

                    // For example, a count of 150 shows "99+" at wrap-content width with 6dp side
                    // padding, a count of 5 shows "5" at 32dp, and 0 or less shows the cart icon
                    // glyph in the icon typeface.
                    if (countNum > 99) {
                        setTypeface(Typeface.DEFAULT_BOLD)
                        text = "99+"
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        setPadding(
                            DisplayUtils.dpToPx(6f, this@ProductCardView.resources.displayMetrics),
                            0,
                            DisplayUtils.dpToPx(6f, this@ProductCardView.resources.displayMetrics),
                            0
                        )
                    } else if (countNum > 0) {
                        setTypeface(Typeface.DEFAULT_BOLD)
                        text = countNum.toString()
                        layoutParams.width = DisplayUtils.dpToPx(32f, this@ProductCardView.resources.displayMetrics)
                    } else {
                        setTypeface(TypefaceUtils.getIconTypeface(this@ProductCardView.context))
                        text = this@ProductCardView.context.getString(CommonStrings.icon_cart)
                        layoutParams.width = DisplayUtils.dpToPx(32f, this@ProductCardView.resources.displayMetrics)
                    }
                    // The width is changed on layoutParams directly, so a layout pass has to be
                    // requested for it to take effect.
                    requestLayout()
                }
            })

        // Warning and Failed notices both show their message in a dialog; any other notice is
        // ignored.
        vm.shareLiveData.observe(owner, Observer {
            when(it){
                is Notice.Warning -> showMessageDialog(context, it.message, null)
                is Notice.Failed -> showMessageDialog(context, it.message, null)
                else -> {}
            }
        })
    }
}
