/*
 * Shows one coupon and the products it applies to in a two-column grid, as the view that
 * CouponProductPresenter drives. onCreateView reads the route arguments, builds the component that
 * supplies the presenter and adapter, and wires the grid, paging listener and buttons. onResume
 * then asks the presenter to load the coupon. The presenter's callbacks edit one shared `items`
 * list in place (coupon slot, optional category header, product rows) and notify the adapter,
 * while productCardState keeps per-product card state for the ProductCardViewModel. The bottom
 * button's label, colour and click handler follow the coupon status given to showCouponInfo, and
 * presenter.view is cleared in onDestroyView.
 */
package com.torlanix.module.coupon.ui.product

import advertising.Analytics
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import category.CategoryHeader
import categoryui.CategoryViewModel
import com.facebook.e_2
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.category.Category
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import app.coupon.product.SwitchClickListener
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.ProductEvents
import common.ColorRes as CmsColors
import common.CommonStrings
import coupondi.CouponComponentHolder
import coupon.AppComponent
import coupondi.CouponProductComponentBuilder
import coupondi.CouponProductComponentImpl
import app.coupon.model.Coupon
import app.coupon.product.CollectStatus
import app.coupon.product.ProductFilterPredicateO
import app.coupon.product.ProductFilterPredicateP
import app.coupon.product.ProductFilterPredicateQ
import app.coupon.product.CouponClickListener
import app.coupon.product.CouponDialogClickListener
import app.coupon.product.CouponHelpClickListener
import app.coupon.product.CouponListItem
import app.coupon.product.CouponListItem2
import app.coupon.product.CouponProductHelper
import couponproduct.CouponProductItemDecoration
import app.coupon.product.CouponProductPresenter
import app.coupon.product.CouponProductView
import app.coupon.product.ECouponDetailItem
import app.coupon.product.ListItemModel
import app.coupon.product.PreLoadItem
import app.coupon.product.ProductSpanSizeLookup
import app.coupon.product.ShareEcouponAction
import couponres.CouponDrawables
import couponres.CouponIds
import couponres.CouponLayouts
import couponres.CouponStrings
import couponutil.CouponUtils
import dagger.internal.Preconditions
import dateformat.DateFormatter
import ui.dialog.DialogHelper
import login.LoginState
import loginui.LoginDialogListener
import mainui.CartEcouponHelper
import paging.ScrollPager
import app.productcard.FeatureFlags
import productcard.ProductCardState
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import app.product.CouponItemData
import app.productcardmodel.ProductCardAttribute
import producttracking.ECouponDetailSource
import producttracking.ShippingCouponDetailSource
import productui.DialogOnClickListener
import productui.ProductCardMapper
import routes.RouteContextSpec
import router.RouteCallback
import rxutil.DisposableHelper
import menu.MenuItemFactory
import menu.MenuType
import theme.ColorManager

/**
 * Implements the presenter's view callbacks, and ScrollPager.LoadingCallback so that the
 * ScrollPager attached to the grid can call onLoadMore.
 */
class CouponProductFragment :
    RetrofitActionBarFragment(),
    CouponProductView,
    ScrollPager.LoadingCallback {

    lateinit var adapter: CouponProductAdapter
    /**
     * Each view is looked up from rootView on every access rather than cached; the cast throws if
     * rootView is still null (before onCreateView) or the id is absent from the layout.
     */
    private val recyclerView: RecyclerView
        get() = rootView?.findViewById<RecyclerView>(CouponIds.recycler_view) as RecyclerView
    private val progressBar: ProgressBar
        get() = rootView?.findViewById<ProgressBar>(CouponIds.progress) as ProgressBar
    private val errorLayout: ConstraintLayout
        get() = rootView?.findViewById<ConstraintLayout>(CouponIds.coupon_product_error) as ConstraintLayout
    private val emptyView: ImageView
        get() = rootView?.findViewById<ImageView>(CouponIds.empty_view) as ImageView
    private val goHomeButton: TextView
        get() = rootView?.findViewById<TextView>(CouponIds.btn_go_home) as TextView
    private val reloadButton: TextView
        get() = rootView?.findViewById<TextView>(CouponIds.btn_reload) as TextView
    private val used_coupon_footer: FrameLayout
        get() = rootView?.findViewById<FrameLayout>(CouponIds.coupon_product_btn_use_coupon) as FrameLayout
    val useActionButton: TextView
        get() = rootView?.findViewById<TextView>(CouponIds.coupon_product_btn_use_coupon_action) as TextView
    private val use_coupon_action_loading: ImageView
        get() = rootView?.findViewById<ImageView>(CouponIds.coupon_product_btn_use_coupon_action_loading) as ImageView
    private val floatingToolbox: FloatingToolbox
        get() = rootView?.findViewById<FloatingToolbox>(CouponIds.coupon_product_floating_toolbox) as FloatingToolbox
    /**
     * Current category header row model; null until selectCategory runs, and read by
     * updateProductCount and onLoadMore.
     */
    private var category_header: CategoryHeader? = null
    /**
     * Built in onCreateView, so showCollectLoading, hideCollectLoading or showCouponInfo called
     * before then throw on the uninitialised property.
     */
    private lateinit var bottomButtonLoadingAnimator: ObjectAnimator

    /**
     * Parsed from the arguments in onCreateView; 0 when the argument is missing or not a number.
     */
    var couponId: Long = 0
    private var slaveId: Long = 0
    private var shareMenuItem: MenuItemFactory.AddedItem? = null

    lateinit var presenter: CouponProductPresenter
    private lateinit var couponManager: CouponHelper
    var selectedCoupon: Coupon? = null
    private var rootView: View? = null
    /**
     * Set by showEmptyCategory when the header row is taken out of items; it shifts where fresh
     * product rows are inserted and stops updateProductCount from touching the header slot.
     */
    private var categoryHeaderRemoved = false
    /**
     * When set and the user is logged in, the next onResume loads with true and clears it;
     * otherwise onResume loads with false.
     */
    var pendingRefresh = false
    var loginDialog: AlertDialog? = null
    /**
     * Kept when the arguments carry no "from" value; compared against
     * "arg_from_shopping_cart_ecoupon" to change cart-related behaviour.
     */
    private var fromSource = "arg_from_other"
    val source: String get() = fromSource

    /**
     * The one list the adapter shows, since it is assigned as adapter.dataList. It starts with an
     * empty coupon slot and a blank category header, and product or usage rows are appended after
     * them; Section positions index into it.
     */
    private val items = arrayListOf<ListItemModel<*>>(
        PreLoadItem(),
        CouponListItem(CategoryHeader(0, 0, "", emptyList()))
    )
    /**
     * Product rows from the latest non-paged load plus any appended pages, kept so that a fresh
     * load can remove exactly those rows from items.
     */
    private var item_class_coupon_product: ArrayList<CouponListItem2> = ArrayList()

    private val loadingDialog: LoadingDialogFragment by lazy { LoadingDialogFragment() }
    /**
     * Reports back to this fragment through onLoadMore; loaded() and isLastPage are set from
     * showProductList and showCouponUsage.
     */
    private val scrollListener = ScrollPager(this, null)
    /**
     * Scoped to the activity, so the category list set in showCategories is shared with other
     * fragments of that activity.
     */
    private val couponViewModel: CategoryViewModel by activityViewModels()
    /**
     * Card state keyed by product id, plus collected ids, page name and tracking source; the same
     * instance goes to the ProductCardViewModel factory, so changes here reach the cards when
     * refreshCards runs.
     */
    private val productCardState = ProductCardState()

    private lateinit var productCardViewModel: ProductCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
        // The flag is set on the state before the factory receives it, so the view model starts
        // with it.
        productCardState.isDisplayAtvEnabled =
            FeatureFlags(requireContext()).isEnabled()
        val factory = ProductCardViewModelFactory(requireContext(), productCardState)
        productCardViewModel =
            ViewModelProvider(this, factory).get(ProductCardViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Without an activity no share item is added, and showShareIcon then has nothing to show.
        val activity = activity ?: return
        // Starts hidden; showShareIcon (also reached through showRetryView) makes it visible.
        shareMenuItem =
            MenuItemFactory.addMenuItem(activity, menu, MenuType.Share).apply {
                menuItem.isVisible = false
            }

        // Share taps go to ShareEcouponAction.onShare, but only when the item's action provider is
        // a ShareActionProvider.
        val shareAction = ShareEcouponAction(this, activity)
        (shareMenuItem?.actionProvider as? ShareActionProvider)?.shareClickListener =
            View.OnClickListener { shareAction.onShare() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(CouponLayouts.coupon_product_view, container, false)
        // Observed with the view's lifecycle, so a selection change refreshes the cards only while
        // this view exists.
        ProductEvents.selectionChanged.observe(viewLifecycleOwner) {
            productCardViewModel.refreshCards()
        }

        arguments?.let {
            // A route's link gives them as text.
            this.slaveId = it.get("slave_id")?.toString()?.toLongOrNull() ?: 0
            // toString then toLongOrNull accepts either a numeric String or a Long; for example
            // "1234" becomes 1234, while a missing value or "abc" becomes 0.
            this.couponId = it.get("coupon_id")?.toString()?.toLongOrNull() ?: 0
            // Falls back to "arg_from_other" when the bundle has no "from" string.
            this.fromSource = it.getString("from", "arg_from_other")
        }

        // The cast throws ClassCastException if the holder's component is not an AppComponent.
        val couponComponent =
            CouponComponentHolder.couponComponent as AppComponent
        // The builder is filled and then each field is checked with checkBuilderRequirement, which
        // throws IllegalStateException for a null value, before the component is constructed from
        // the same fields.
        val builder = CouponProductComponentBuilder()
        val disposableHelper: DisposableHelper = mCompositeDisposableHelper
        builder.compositeDisposableHelper = disposableHelper
        builder.couponId = couponId
        builder.slaveId = slaveId
        builder.fromSource = fromSource
        builder.lifecycleOwner = this
        builder.viewModelStoreOwner = this
        Preconditions.checkBuilderRequirement(builder.compositeDisposableHelper, DisposableHelper::class.java)
        Preconditions.checkBuilderRequirement(builder.couponId, Long::class.javaObjectType)
        Preconditions.checkBuilderRequirement(builder.slaveId, Long::class.javaObjectType)
        Preconditions.checkBuilderRequirement(builder.fromSource, String::class.java)
        Preconditions.checkBuilderRequirement(builder.viewModelStoreOwner, ViewModelStoreOwner::class.java)
        Preconditions.checkBuilderRequirement(builder.lifecycleOwner, LifecycleOwner::class.java)
        // The component is created per view, so each onCreateView gets a fresh presenter and
        // adapter from its providers.
        val viewModel = CouponProductComponentImpl(
            couponComponent,
            builder.compositeDisposableHelper,
            builder.couponId,
            builder.slaveId,
            builder.fromSource,
            builder.viewModelStoreOwner,
            builder.lifecycleOwner
        )

        presenter = viewModel.couponProductPresenterProvider.get()
        adapter = viewModel.couponProductAdapterProvider.get()
        couponManager = couponComponent.couponServiceProvider.get()

        // The view is attached here, before onResume triggers the first load, so presenter
        // callbacks have a target.
        presenter.view = this
        // Spins the loading image through two full turns (720 degrees) every 600 ms, restarting
        // from zero forever and slowing within each cycle; showCollectLoading starts it, and
        // hideCollectLoading or showCouponInfo cancels it.
        bottomButtonLoadingAnimator =
            ObjectAnimator.ofFloat(use_coupon_action_loading, View.ROTATION, (360 * 2).toFloat())
                .apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    duration = 600
                    interpolator = DecelerateInterpolator(1.3f)
                }
        adapter.actionHandler = CouponProductItemClickListener(this)
        recyclerView.addItemDecoration(CouponProductItemDecoration())
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.adapter = adapter
        // Two columns; how many columns each row takes comes from ProductSpanSizeLookup, which is
        // given this fragment.
        recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = ProductSpanSizeLookup(this@CouponProductFragment)
        }
        // The adapter holds this same list instance, so later in-place edits to items show after
        // the matching notify call.
        adapter.dataList = items
        // Created only when a context exists; its OK button is handled by LoginDialogListener, and
        // the dialog is only built here, not shown.
        context?.let {
            loginDialog = AlertDialog.Builder(it)
                .setTitle(CouponStrings.coupon_take_login_dialog_message)
                .setPositiveButton(CommonStrings.ok, LoginDialogListener(this, 1))
                .create()
        }
        ColorManager.getInstance().applyAccentColor(reloadButton)
        reloadButton.setOnClickListener(e_2(this, 2))
        ColorManager.getInstance().applySecondaryColor(goHomeButton)
        goHomeButton.setOnClickListener(CouponClickListener(this, 0))
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The second argument is true only when the screen was opened from the cart's e-coupon
        // entry.
        CartEcouponHelper.setup(
            activity,
            "arg_from_shopping_cart_ecoupon" == fromSource
        )

        if ("arg_from_shopping_cart_ecoupon" == fromSource) {
            // Coming from the cart, the floating toolbox is not shown.
            floatingToolbox.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment from the presenter; rootView itself is kept.
        presenter.view = null
    }

    /**
     * Every resume sends the screen event (when a coupon is already known) and reloads the coupon;
     * the true flag is used only for the first resume after login with a pending refresh.
     */
    override fun onResume() {
        super.onResume()
        sendCouponDetailEvent()
        if (LoginState.isLoggedIn() && pendingRefresh) {
            pendingRefresh = false
            presenter.loadCoupon(true)
        } else {
            presenter.loadCoupon(false)
        }
    }

    /**
     * Sends nothing when there is no context, no selected coupon, or the coupon is neither an
     * e-coupon nor a shipping coupon; the e-coupon check is tried first.
     */
    fun sendCouponDetailEvent() {
        val context = context ?: return
        if (selectedCoupon?.isECoupon() == true) {
            Analytics.getInstance().sendScreenView(
                context.getString(CommonStrings.fa_e_coupon_detail),
                context.getString(CouponStrings.coupon_product_title),
                couponId.toString()
            )
        } else if (selectedCoupon?.let { CouponUtils.isShippingCoupon(it.type) } == true) {
            Analytics.getInstance().sendScreenView(
                context.getString(CommonStrings.fa_shipping_coupon_detail),
                context.getString(CouponStrings.coupon_product_shipping_coupon_title),
                couponId.toString()
            )
        }
    }

    /**
     * Only changes the header while it is in the list and known; for example a count of 25
     * replaces the header row with a copy carrying 25 and redraws just that position.
     */
    override fun updateProductCount(count: Int) {
        if (!categoryHeaderRemoved) {
            val header = category_header
            if (header != null) {
                val updatedHeader = CategoryHeader.withCount(header, count)
                category_header = updatedHeader
                val section = CouponProductAdapter.Section.CATEGORY
                items[section.position] = CouponListItem(updatedHeader)
                adapter.notifyItemChanged(section.position)
            }
        }
    }

    override fun showMessage(msg: String) {
        DialogHelper.showMessageDialog(context, msg, CouponHelpClickListener(this))
    }

    /**
     * Status decides the button mode: CAN_POINT_EXCHANGE and AVAILABLE collect unless
     * shouldHideAction is true, EXCHANGED and COLLECTED hide the footer, and every other status,
     * null included, shows a disabled button. For example, POINT_NOT_ENOUGH with 300 exchange
     * points gives a disabled button whose label is built with "300".
     */
    override fun showCouponInfo(coupon: Coupon) {
        val context = requireContext()
        val collectStatus = when (coupon.status) {
            Coupon.Status.CAN_POINT_EXCHANGE, Coupon.Status.AVAILABLE ->
                if (coupon.shouldHideAction()) CollectStatus.NO_SHOW else CollectStatus.COLLECT
            Coupon.Status.EXCHANGED, Coupon.Status.COLLECTED -> CollectStatus.NO_SHOW
            else -> CollectStatus.NON_COLLECT
        }
        when (collectStatus) {
            CollectStatus.COLLECT -> {
                ColorManager.getInstance().applyAccentColor(useActionButton)
                useActionButton.isEnabled = true
                used_coupon_footer.visibility = View.VISIBLE
            }
            CollectStatus.NON_COLLECT -> {
                useActionButton.isEnabled = false
                useActionButton.background =
                    ContextCompat.getDrawable(context, CouponDrawables.btn_coupon_detail_action_none)
                useActionButton.setTextColor(context.getColor(CmsColors.cms_color_white))
                used_coupon_footer.visibility = View.VISIBLE
            }
            CollectStatus.NO_SHOW -> hideCollectButton()
        }
        // The when covers null and every listed status, so the label is always set; as an
        // exhaustive expression over the enum, a new status value has to be added here before this
        // compiles.
        useActionButton.text = when (coupon.status) {
            null,
            Coupon.Status.COUPON_CANNOT_GET_POINT_INFO,
            Coupon.Status.FIRST_DOWNLOAD_NOT_QUALIFIED,
            Coupon.Status.FIRST_DOWNLOAD_DEVICE_COLLECTED,
            Coupon.Status.PRE_LOAD,
            Coupon.Status.UNKNOWN,
            Coupon.Status.UNQUALIFIED -> getString(CouponStrings.coupon_list_item_status_invalidate)
            Coupon.Status.CAN_POINT_EXCHANGE,
            Coupon.Status.POINT_NOT_ENOUGH ->
                getString(CouponStrings.coupon_point_exchange_list_point_exchange, coupon.exchangePoint.toString())
            Coupon.Status.EXCHANGED,
            Coupon.Status.COLLECTED,
            Coupon.Status.NO_MORE_COUPONS -> getString(CouponStrings.coupon_list_item_status_out_of_stock)
            Coupon.Status.BEFORE_COLLECT_TIME,
            Coupon.Status.BEFORE_USE_TIME -> getString(CouponStrings.coupon_detail_no_action_reason_before_time)
            Coupon.Status.AFTER_USE_TIME ->
                getString(CouponStrings.coupon_detail_no_action_reason_collected_after_time)
            Coupon.Status.AFTER_COLLECT_TIME -> getString(CouponStrings.coupon_detail_no_action_reason_after_time)
            Coupon.Status.AVAILABLE -> getString(CouponStrings.detail_action_collect)
            Coupon.Status.USED -> getString(CouponStrings.detail_action_used)
        }
        // Any collect spinner is stopped whenever fresh coupon info arrives, since the label has
        // just been rewritten.
        use_coupon_action_loading.visibility = View.GONE
        bottomButtonLoadingAnimator.cancel()
        // The listener receives the computed mode and the coupon, so it acts on this exact status.
        useActionButton.setOnClickListener(SwitchClickListener(collectStatus, 0, this, coupon))
    }

    override fun showCollectMessage(msg: String) {
        couponManager.createMessageDialog(context, msg, CouponDialogClickListener(this)).show()
    }

    override fun showMemberCollectionIds(data: List<String>) {
        productCardState.updateCollectedIds(data)
    }

    /**
     * Undoes showCollectLoading except for the cleared label, which the next showCouponInfo sets
     * again.
     */
    override fun hideCollectLoading() {
        bottomButtonLoadingAnimator.cancel()
        useActionButton.isClickable = true
        use_coupon_action_loading.visibility = View.GONE
    }

    /**
     * Asks for the next page of the current category (0 when there is no header), using the number
     * of product rows already shown; with 40 product rows loaded, 40 is passed.
     */
    override fun onLoadMore() {
        val categoryId = category_header?.categoryId ?: 0
        val loadedCount = adapter.dataList.filterIsInstance<CouponListItem2>().size
        CouponProductHelper.applyDefaults(presenter, categoryId, loadedCount, true)
    }

    override fun hideCollectButton() {
        used_coupon_footer.visibility = View.GONE
    }

    override fun showCollectSuccess() {
        // If the context is gone, the toast text falls back to an empty string.
        Toast.makeText(
            context,
            context?.getString(CouponStrings.coupon_detail_collect_success) ?: "",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun dismissDialog() {
        loadingDialog.dismiss()
    }

    override fun showShareIcon() {
        shareMenuItem?.menuItem?.isVisible = true
    }

    override fun showLoading() {
        // Always the same lazily created dialog instance, shown with an empty tag.
        loadingDialog.show(parentFragmentManager, "")
    }

    override fun showCategories(categoryList: List<Category>) {
        couponViewModel.setCategories(categoryList)
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Wraps each product as a row and removes any coupon usage row. With loadMore the rows are
     * appended. Otherwise the previous page's rows and card states are dropped and the new rows
     * are inserted at the product section, one row earlier if the category header was removed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showProductList(
        coupons: List<CouponItemData>,
        loadMore: Boolean
    ) {
        val productItems = ArrayList<CouponListItem2>()
        for (product in coupons) {
            productItems.add(CouponListItem2(product))
        }
        items.removeIf(ProductFilterPredicateO(RemoveCouponHeaderFilter))
        if (loadMore) {
            item_class_coupon_product.addAll(productItems)
            items.addAll(productItems)
        } else {
            // Card state is rebuilt only for the products now shown; on load-more the map keeps
            // earlier pages and gains the new ones.
            productCardState.productMap.clear()
            items.removeAll(item_class_coupon_product)
            item_class_coupon_product = productItems
            if (categoryHeaderRemoved) {
                // the category header row is gone, so products start one row earlier
                items.addAll(CouponProductAdapter.Section.PRODUCT.position - 1, productItems)
            } else {
                items.addAll(CouponProductAdapter.Section.PRODUCT.position, productItems)
            }
        }
        for (product in coupons) {
            // Every product card is mapped with the same ProductCardAttribute arguments, keyed by
            // product id, so a repeated id overwrites its earlier state.
            productCardState.productMap[product.id] =
                ProductCardMapper.toCardState(product, ProductCardAttribute(true, true, "1:1"))
        }
        productCardViewModel.refreshCards()
        adapter.notifyDataSetChanged()
        // The next page may be asked for; an empty further page is the list's end.
        scrollListener.loaded()
        // Only an empty further page marks the end; an empty first load leaves paging open.
        if (loadMore && coupons.isEmpty()) {
            scrollListener.isLastPage = true
        }
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showNoData() {
        emptyView.visibility = View.VISIBLE
    }

    /**
     * For the two first-download errors the message is built from date-only forms of the
     * download-window dates and no title is set; every other type shows the server message under a
     * failure title. An empty title or message is left off the dialog, and it cannot be cancelled,
     * so only OK closes it.
     */
    override fun showCollectError(collectCouponException: CollectCouponException) {
        val firstDownloadData = collectCouponException.firstDownloadData
        var title = ""
        val message: String
        when (collectCouponException.type) {
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID -> {
                message = getString(
                    CouponStrings.coupon_collect_first_download_error_not_in_date,
                    DateFormatter(firstDownloadData.firstDownloadDateTime).apply { dateOnly = true }.toString(),
                    DateFormatter(firstDownloadData.startDateTime).apply { dateOnly = true }.toString(),
                    DateFormatter(firstDownloadData.endDateTime).apply { dateOnly = true }.toString()
                )
            }
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED -> {
                message = getString(
                    CouponStrings.coupon_collect_first_download_error_already_collect,
                    DateFormatter(firstDownloadData.firstDownloadDateTime).apply { dateOnly = true }.toString(),
                    DateFormatter(firstDownloadData.takenDateTime).apply { dateOnly = true }.toString()
                )
            }
            else -> {
                message = collectCouponException.serverMessage
                title = getString(CouponStrings.ecoupon_get_fail_title)
            }
        }
        val context = context
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            if (title.length > 0) {
                builder.setTitle(title)
            }
            if (message.length > 0) {
                builder.setMessage(message)
            }
            builder.setPositiveButton(CommonStrings.ok, DialogOnClickListener(this, 2))
            builder.setCancelable(false)
            builder.show()
        }
    }

    override fun navigateToGiftCoupon(isPointExchange: Boolean) {
        // Four sources in all; for example, opened from the cart with a point exchange gives
        // "arg_from_shopping_cart_gift_coupon_point_exchange", and from elsewhere without one
        // gives "arg_from_direct_gift_coupon_list".
        val from = if (fromSource == "arg_from_shopping_cart_ecoupon") {
            if (isPointExchange) "arg_from_shopping_cart_gift_coupon_point_exchange" else "arg_from_shopping_cart_gift_coupon"
        } else {
            if (isPointExchange) "arg_from_point_exchange_gift_coupon" else "arg_from_direct_gift_coupon_list"
        }
        // The coupon detail route gets 0L in place of the slave id, and this screen's activity
        // finishes once the route arrives.
        RouteContextSpec.couponDetail(couponId, 0L, from).navigate(context, object : RouteCallback() {
            override fun onArrival(route: RouteMeta) {
                requireActivity().finish()
            }
        })
    }

    /**
     * A null coupon changes nothing. Otherwise every detail row and every product row is removed
     * and a usage row is appended, card states are cleared, and paging is marked finished so no
     * further pages are asked for.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showCouponUsage(cartEcoupon: Coupon?) {
        if (cartEcoupon != null) {
            items.removeIf(ProductFilterPredicateP(RemoveCouponHeaderFilterAlt))
            items.removeIf(ProductFilterPredicateQ(RemoveProductItemFilter))
            items.add(ECouponDetailItem(cartEcoupon))
            productCardState.productMap.clear()
            scrollListener.isLastPage = true
            adapter.notifyDataSetChanged()
            productCardViewModel.refreshCards()
        }
    }

    override fun showErrorView() {
        errorLayout.visibility = View.VISIBLE
    }

    override fun hideErrorView() {
        errorLayout.visibility = View.GONE
    }

    /**
     * The removed flag is read, then cleared first, so later count updates reach the new header; a
     * removed header is inserted back, while an existing one is replaced in place.
     */
    override fun selectCategory(category: Category) {
        val headerRemoved = categoryHeaderRemoved
        categoryHeaderRemoved = false
        val header = CategoryViewModel.toHeader(category)
        category_header = header
        val section = CouponProductAdapter.Section.CATEGORY
        if (headerRemoved) {
            items.add(section.position, CouponListItem(header))
            adapter.notifyItemInserted(section.position)
        } else {
            items[section.position] = CouponListItem(header)
            adapter.notifyItemChanged(section.position)
        }
    }

    /**
     * The label is blanked and taps are ignored while the spinner runs; hideCollectLoading
     * restores clickability.
     */
    override fun showCollectLoading() {
        bottomButtonLoadingAnimator.start()
        useActionButton.text = ""
        useActionButton.isClickable = false
        use_coupon_action_loading.visibility = View.VISIBLE
    }

    /**
     * Removes the first CouponListItem row, which is the header; the flag is set even when no such
     * row is found.
     */
    override fun showEmptyCategory() {
        categoryHeaderRemoved = true
        val index = items.indexOfFirst { it is CouponListItem }
        if (index != -1) {
            items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * The screen event fires from here only when the first coupon arrives; later coupons just
     * replace it, and onResume sends the event again.
     */
    override fun showCoupon(coupon: Coupon) {
        if (selectedCoupon == null) {
            selectedCoupon = coupon
            sendCouponDetailEvent()
        } else {
            selectedCoupon = coupon
        }
        // Any coupon that is not a shipping coupon is tracked as an e-coupon detail page.
        if (!CouponUtils.isShippingCoupon(coupon.type)) {
            productCardState.pageName = getString(CommonStrings.fa_e_coupon_detail)
            productCardState.source = ECouponDetailSource()
        } else {
            productCardState.pageName = getString(CommonStrings.fa_shipping_coupon_detail)
            productCardState.source = ShippingCouponDetailSource()
        }
        val section = CouponProductAdapter.Section.COUPON_VIEW
        items[section.position] = PreLoadItem(coupon)
        adapter.notifyItemChanged(section.position)
        // The title changes only for shipping coupons or e-coupons; for any other type it stays as
        // it was.
        if (CouponUtils.isShippingCoupon(coupon.type)) {
            setActionBarTitle(CouponStrings.coupon_product_shipping_coupon_title)
        } else if (coupon.isECoupon()) {
            setActionBarTitle(CouponStrings.coupon_product_title)
        }
    }

    /** The presenter that handles the bottom button. */
    fun getCouponViewModel(): CouponProductPresenter = presenter

    /**
     * These callbacks only forward: hideContent shows the error layout, refreshUi hides it, and
     * showContent hides the progress bar.
     */
    override fun hideContent() = showErrorView()

    override fun refreshUi() = hideErrorView()

    override fun showContent() = hideProgress()

    /** A code, promo code or voucher coupon can be shared. */
    override fun showRetryView() = showShareIcon()

    /** Opened from the cart or a point exchange: no coupon card over the products. */
    override fun showEmptyView() {
        // Puts an empty placeholder back in the coupon slot and redraws only that row.
        val section = CouponProductAdapter.Section.COUPON_VIEW
        items[section.position] = PreLoadItem()
        adapter.notifyItemChanged(section.position)
    }

    /**
     * The collect dialog is the same loading dialog that showLoading and dismissDialog use.
     */
    override fun showCollectDialog() = showLoading()

    override fun hideCollectDialog() = dismissDialog()

    /**
     * The given text appears as a collect message dialog, not as the action bar title.
     */
    override fun showTitle(title: String) = showCollectMessage(title)

    override fun navigateBack() {
        activity?.finish()
    }

    override fun setCollectButtonEnabled(enable: Boolean) {
        useActionButton.isEnabled = enable
    }

    /**
     * Coupon count and product count share the header update, with its same conditions.
     */
    override fun showCouponCount(couponCount: Int) = updateProductCount(couponCount)

    /** The coupon detail row that a product load replaces. */
    object RemoveCouponHeaderFilter : (Any?) -> Boolean {
        // Matches by type alone, so every ECouponDetailItem in items is removed, including one
        // appended by showCouponUsage.
        override fun invoke(wrapper: Any?): Boolean = wrapper is ECouponDetailItem
    }

    /** The coupon detail row that the coupon's usage row replaces. */
    object RemoveCouponHeaderFilterAlt : (Any?) -> Boolean {
        /**
         * Same type test as RemoveCouponHeaderFilter, wrapped by ProductFilterPredicateP for
         * showCouponUsage.
         */
        override fun invoke(wrapper: Any?): Boolean = wrapper is ECouponDetailItem
    }

    /** The product rows that the coupon's usage row replaces. */
    object RemoveProductItemFilter : (Any?) -> Boolean {
        /**
         * Matches every product row regardless of which page added it, so showCouponUsage leaves
         * no products in the grid.
         */
        override fun invoke(wrapper: Any?): Boolean = wrapper is CouponListItem2
    }
}
