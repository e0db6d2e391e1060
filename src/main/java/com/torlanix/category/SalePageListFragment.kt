/*
 * Shows one sale-page category as a pull-to-refresh, two-column grid of product cards, with a
 * layout header, recommendation sections, a flipping promotion banner, a nav bar, smart tags,
 * filter and order buttons and sub-categories. onCreate builds a SalePagePresenter over a
 * SalePageRepository, and the presenter then drives the screen through the SalePageView callbacks
 * (setPageData, appendProducts, showPromoteBanners, updateRecommendProductB and others). onStart
 * gives the presenter a fresh Main-dispatcher scope and onStop cancels its job. The first onResume
 * applies the filter arguments and launches the first page load, and ScrollPager calls
 * loadNextPage for the following pages. The category-view analytics event waits on
 * pendingGaTracking, which is kept in the saved instance state.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.PageAction
import advertising.Analytics
import app.main.ui.AppContextHolder
import appres.AppDrawables
import appres.AppIds
import appres.AppLayouts
import app.main.ui.AppStrings
import brand.BannerState
import brand.BrandLayoutListener
import brand.BrandTouchListener
import brand.BrandViewHolder
import callback.SalePageCallback
import com.google.android.exoplayer2.analytics.p_2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NestedCoordinatorLayout
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.base.views.custom.TouchDetectRelativeLayout
import com.torlanix.category.navbar.CategoryNavBarView
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.SmartTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.ProductEvents
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.utils.TitleStyleUtils
import com.torlanix.views.TorlanixEmptyView
import common.ColorRes as CommonColors
import common.CommonStrings
import currency.CurrencyInfo
import datetime.DateChecker
import datetime.DateRange
import device.ScreenSize
import display.ListMode
import events.EventDispatcher
import filter.FilterOption
import filter.FilterState
import filter.FilterView
import header.HeaderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layoutrouting.LayoutRouteResolver
import listadapter.HeaderItem
import listadapter.RecommendAItem
import listadapter.RecommendBFooterItem
import listadapter.RecommendBHeaderItem
import listadapter.RecommendBLoadingItem
import listadapter.RecommendBProductItem
import listadapter.SalePageAdapter
import listpresenter.SalePageApi
import listpresenter.SalePageDataSource
import listpresenter.SalePagePresenter
import listpresenter.SalePageRepository
import listpresenter.SalePageView
import menu.MenuItemFactory
import menu.MenuType
import pager.ScrollPager
import paging.PagingScrollListener
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import productdata.ProductDataSource
import promote.PromoteItem
import promotetype.PromoteTypeUtils
import promotion.PromoteBannerClickListener
import recommenddata.RecommendData
import routing.RouterHolder
import salepage.FilterClickListener
import app.salepage.list.ItemClickListener
import app.salepage.list.LoadMoreListener
import app.salepage.list.PlaceholderListener
import salepage.ProductCardTracker
import app.salepage.list.RecommendProductAWrapper
import app.salepage.list.RecommendProductBWrapper
import app.salepage.list.ResultObserver
import salepage.SalePageListDelegate
import app.salepage.list.SalePageOrder
import salepage.ShareClickListener
import app.salepage.list.SubCategoryListener
import app.salepage.list.TagOrderClickListener
import subcategory.GridSubCategoryStrategy
import subcategory.ListSubCategoryStrategy
import subcategory.SubCategoryController
import subcategory.SubCategoryList
import subcategory.SubCategoryListUpdater
import subcategory.SubCategoryObserver
import subcategory.SubCategoryRenderer
import subcategory.SubCategoryStrategy
import subcategory.SubCategoryWrapper
import text.TextFormatter
import theme.ColorManager
import theme.ActionBarLevel
import theme.ThemeSettings
import units.DisplayUtils
import app.util.LinkOpener

/**
 * The presenter, the scroll pager, the adapter's listeners and the filter UI all receive this same
 * instance, so its view methods and its presenter-facing methods share the fields below.
 */
class SalePageListFragment : PullToRefreshFragmentV3(), ScrollPager.Listener, SalePageView, SalePageCallback, FilterView {

    companion object {
        const val DEFAULT_ID = 0
        /**
         * Column count of the grid. Full-width rows span both columns, and RECOMMEND_B cards take
         * one column each, so they sit two per row.
         */
        private const val GRID_SPAN_COUNT = 2
    }

    /**
     * Created in onCreate, so every view callback and lifecycle method after onCreate depends on
     * it being set.
     */
    lateinit var salePagePresenter: SalePagePresenter

    /**
     * Comes from the navigation arguments and is passed to the presenter. When it is non-zero, a
     * top-level fragment also turns on the options menu in onActivityCreated.
     */
    var displayMode = 0
    var salePageCategoryId: Int = 0
    /**
     * When true, the smart tags and nav bar are hidden, no share item is added, and the first page
     * is fetched with fetchWithFilterState set to false.
     */
    var hideMenu = false
    var orderType: SalePageOrder? = null
    /**
     * Null until the arguments or setCategoryInfo supply a mode. The span lookup treats null as
     * ListMode.List, and setCategoryInfo only fills it while it is still null.
     */
    var listMode: ListMode? = null
    /**
     * Replaced by the bundle's filter argument when one is present. It is copied into the
     * presenter's filter state on the first onResume in which the presenter reports
     * isFilterStateSet as false.
     */
    var filterArgument = SalePageProductFilterArgument()
    //GA
    var categoryName: String? = null
    var hasSubCategory = false

    //header
    lateinit var brandController: BrandViewHolder

    /**
     * Created with shown = false in onCreate and kept for the fragment's whole life. The first
     * view that gets promotions therefore opens the banner expanded, and any later view (after
     * onDestroyView) opens it collapsed.
     */
    lateinit var bannerState: BannerState
    lateinit var promoteBanner: SalePagePromoteBanner

    /**
     * Written by showPromoteBanners and read in onActivityCreated, which sets the toggle and
     * banner visibility to match.
     */
    var hasPromoteBanner = false
    /**
     * Makes the banner visibility setup in showPromoteBanners run once per view. onDestroyView
     * resets it so the next view runs the setup again.
     */
    var promoteInitialized = false

    /**
     * Kept for the fragment's lifetime, not the view's. onDestroyView and setPageData clear it
     * before it is refilled.
     */
    val adapter: SalePageAdapter =
        SalePageAdapter(this, this)

    val delegate = SalePageListDelegate(this)
    lateinit var rootView: View
    lateinit var emptyView: TorlanixEmptyView
    lateinit var navBarView: CategoryNavBarView
    lateinit var smartTagView: SmartTagView
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var radioBanner: RadioBannerV2
    lateinit var tabBar: LinearLayout
    lateinit var filterButton: TextView
    lateinit var orderByButton: TextView
    var floatingToolbox: FloatingToolbox? = null
    lateinit var scrollPager: ScrollPager
    var headerState: HeaderState? = null
    /**
     * Set together with headerState.hasHeader when setPageData receives a header and headerState
     * is non-null.
     */
    var headerLoaded = false
    /**
     * Stays null when onCreate had no context. updateProductWrapper and updateRecommendProductB
     * dereference it with !!.
     */
    var viewModel: ProductCardViewModel? = null

    /**
     * Adds the page to the adapter first and then asks the card view model to refresh, so the
     * refresh sees the new cards.
     */
    override fun appendProducts(infoList: ArrayList<*>) {
        adapter.addProducts(infoList)

        viewModel?.refreshCards()
    }

    /**
     * Runs in three stages. It always recomputes the two promotion flags on brandController, then
     * sets up toggle and banner visibility once per view, and then rebuilds the flipper pages from
     * the items that are currently running.
     */
    override fun showPromoteBanners(list: List<PromoteItem>) {
        brandController.let {
            // True when at least one promotion is a quantity discount or a quantity gift. An empty
            // list gives false.
            it.hasQuantityPromotion = list.any { promoteItem ->
                PromoteTypeUtils.isQuantityDiscount(promoteItem.typeDef, promoteItem.conditionTypeDef) ||
                    PromoteTypeUtils.isQuantityGift(promoteItem.typeDef, promoteItem.conditionTypeDef)
            }
            it.hasPriceDiscount = list.any { promoteItem ->
                PromoteTypeUtils.isPriceDiscount(promoteItem.typeDef, promoteItem.conditionTypeDef)
            }
        }

        // For the second time, promote has already shown
        if (!promoteInitialized) {
            promoteInitialized = true

            if (list.size > 0) {
                val controller = brandController
                // Without a toggle button the whole visibility setup is skipped, yet
                // promoteInitialized is already true, so this view does not try the setup again.
                if (controller.toggleButton != null) {
                    val state = bannerState
                    // The first time, the banner and its touch container are shown. Later views
                    // keep the banner laid out but invisible, drop the touch container and attach
                    // BrandLayoutListener.
                    if (!state.shown) {
                        controller.promoteView!!.visibility = View.VISIBLE
                        controller.touchContainer!!.visibility = View.VISIBLE
                        state.shown = true
                    } else {
                        controller.promoteView!!.visibility = View.INVISIBLE
                        controller.promoteView!!.addOnLayoutChangeListener(BrandLayoutListener(controller))
                        controller.touchContainer!!.visibility = View.GONE
                    }

                    val toggleButton = controller.toggleButton
                    if (toggleButton != null) {
                        val promoteView = controller.promoteView
                        // The toggle is checked while the promote view is not shown
                        toggleButton.isChecked = promoteView == null || promoteView.visibility != View.VISIBLE
                    }

                    brandController.toggleButton!!.visibility = View.VISIBLE
                    brandController.setBannerVisibility(View.VISIBLE)
                    hasPromoteBanner = true
                }
            } else {
                // An empty list hides the toggle and the banner and clears hasPromoteBanner, but
                // only when a toggle button exists.
                val toggleButton = brandController.toggleButton
                if (toggleButton != null) {
                    toggleButton.visibility = View.GONE
                    brandController.setBannerVisibility(View.GONE)
                    hasPromoteBanner = false
                }
            }
        }

        val banner = promoteBanner
        val categoryId: Int? = salePageCategoryId
        // The flipper is only rebuilt for a non-empty list, so an empty list leaves whatever pages
        // the flipper already holds.
        if (list.isNotEmpty()) {
            val inflater = LayoutInflater.from(banner.context)
            banner.flipper.removeAllViews()
            // Both -1 values are MATCH_PARENT. The 8dp bottom margin is applied only when more
            // than one promotion was passed in.
            val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(-1, -1)
            params.setMargins(0, 0, 0, DisplayUtils.dpToPx(AppContextHolder.context, 8.0f))
            for (promoteItem in list) {
                val endDate = promoteItem.endDate
                // Only promotions that are currently running are shown
                if (DateChecker.isOngoing(promoteItem.startDate.time, endDate.time)) {
                    val view = inflater.inflate(AppLayouts.salepage_promote_banner_content, null)
                    // list.size counts every promotion, including ones filtered out as not
                    // ongoing. Two items with one expired still give the remaining page the
                    // margin.
                    if (list.size > 1) {
                        view.layoutParams = params
                    }
                    val rulesView = view.findViewById<TextView>(AppIds.salepage_promote_rules)
                    val timesView = view.findViewById<TextView>(AppIds.salepage_promote_times)
                    // The formatted rules are joined with "/". For example, rules ["A", "B", "C"]
                    // become "A/B/C", with no slash after the last rule.
                    val builder = StringBuilder("")
                    val rules = promoteItem.rules
                    for (index in rules.indices) {
                        builder.append(TextFormatter.format(rules[index]))
                        if (index < rules.size - 1) {
                            builder.append("/")
                        }
                    }
                    rulesView.text = TextFormatter.format(
                        banner.context.getString(AppStrings.sale_page_section_item, builder.toString())
                    )
                    val dateRange = DateRange(promoteItem.startDate.time, endDate.time)
                    // Makes the date range text include times as well as dates.
                    dateRange.withTime = true
                    timesView.text = dateRange.toString()
                    view.setOnClickListener(PromoteBannerClickListener(banner, promoteItem, categoryId))
                    banner.flipper.addView(view)
                }
            }
            // Flipping only starts when two or more running promotions produced pages. A single
            // page stays still.
            if (banner.flipper.childCount > 1) {
                banner.flipper.startFlipping()
            }
        }
    }

    override fun setNavBarItems(defaultLevel: Int, objects: List<*>) {
        // An empty list leaves the nav bar at its current visibility rather than hiding it.
        if (objects.isNotEmpty()) {
            navBarView.setNavBars(defaultLevel, objects)
            navBarView.visibility = View.VISIBLE
        }
    }

    override fun setSmartTags(tags: List<Android_smartTagDataQuery.Tag>) {
        smartTagView.setChipTags(tags, true)
    }

    /**
     * A null type keeps the current order label, while the sub-category flag is always updated.
     */
    override fun setOrderType(type: SalePageOrder?, hasSubCategory: Boolean) {
        this.hasSubCategory = hasSubCategory
        if (type != null) {
            orderByButton.setText(type.resourceId)
        }
    }

    override fun getPresenter(): SalePagePresenter = salePagePresenter

    /**
     * The product count is read before prepareNextPage and used as the offset of the next request.
     * For example, with 20 of 45 products loaded, loadMore(20) runs; at 45 of 45 nothing starts.
     */
    override fun loadNextPage() {
        val presenter = salePagePresenter
        val size = presenter.productCardTracker.getProducts().size
        presenter.prepareNextPage()
        if (!presenter.isLoadingMore && size < presenter.totalCount) {
            // The flag is set before launching, so scroll callbacks that arrive while the request
            // runs do not start a second one.
            presenter.isLoadingMore = true
            presenter.scope?.launch {
                presenter.loadMore(size)
            }
        }
    }

    /**
     * Only a fragment with no parent claims the top action bar level. A nested one leaves the
     * level as it is.
     */
    override fun getActionBarLevel(): ActionBarLevel =
        if (parentFragment == null) {
            ActionBarLevel.LevelZero
        } else {
            ActionBarLevel.DontChange
        }

    /**
     * Sends the category view only after setPageData has cleared pendingGaTracking and once a
     * category name is known. After that, every onResume and setCategoryInfo sends it again.
     */
    fun trackCategoryView() {
        val name = categoryName
        if (!pendingGaTracking && name != null) {
            Analytics.getInstance().trackCategoryView(
                getString(CommonStrings.fa_sale_page_category),
                name,
                salePageCategoryId.toString(),
            )
        }
    }

    /**
     * Set by a top-level fragment in onActivityCreated and cleared when setPageData sends the
     * first category view. It is saved under a fixed bundle key so the choice survives recreation.
     */
    var pendingGaTracking = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(AppLayouts.salepage_list_main, container, false)

        emptyView = rootView.findViewById(AppIds.salepagelist_empty_img)
        emptyView.setMarginTopWithGravityTop(70)
        emptyView.actionButton.visibility = View.GONE

        radioBanner = rootView.findViewById(AppIds.salepage_list_radiogroup)
        radioBanner.setRadioBannerOnClickListener(p_2(this))

        progressBar = rootView.findViewById(AppIds.progressbar)
        recyclerView = rootView.findViewById(AppIds.recyclerview)

        // The layout manager is always a two-column grid. List and grid display differ only in the
        // span each product row gets from the lookup below.
        val gridLayoutManager = GridLayoutManager(activity, GRID_SPAN_COUNT)
        recyclerView.layoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                // Header and recommendation header, footer and loading rows take the full width
                return if (viewType == SalePageAdapter.ViewType.HEADER.id
                    || viewType == SalePageAdapter.ViewType.RECOMMEND_A.id
                    || viewType == SalePageAdapter.ViewType.RECOMMEND_B_HEADER.id
                    || viewType == SalePageAdapter.ViewType.RECOMMEND_B_FOOTER.id
                    || viewType == SalePageAdapter.ViewType.RECOMMEND_B_LOADING.id
                ) {
                    GRID_SPAN_COUNT
                } else if (viewType == SalePageAdapter.ViewType.RECOMMEND_B.id) {
                    1
                } else {
                    // Ordinary product rows take one column for ListMode.List or an unset mode,
                    // and both columns for any other mode.
                    val mode = listMode ?: ListMode.List
                    when (mode) {
                        ListMode.List -> 1
                        else -> GRID_SPAN_COUNT
                    }
                }
            }
        }
        adapter.itemClickListener = ItemClickListener(this)
        adapter.loadMoreListener = LoadMoreListener(this)
        recyclerView.adapter = adapter
        // ScrollPager reports back to this fragment, which is its Listener, and
        // PagingScrollListener feeds it the list's scroll events. onDestroyView and setPageData
        // reset it.
        scrollPager = ScrollPager(this, null)
        recyclerView.addOnScrollListener(PagingScrollListener(scrollPager))

        // swipeRefreshLayout has to be assigned before initPullToRefresh, which sets up the
        // refresh layout.
        swipeRefreshLayout = rootView.findViewById(AppIds.ptr_layout)
        initPullToRefresh()

        tabBar = rootView.findViewById(AppIds.salepage_list_tabbar)

        promoteBanner = rootView.findViewById(AppIds.shop_brand_view)
        // Uses the brandController built in onCreate, which has to run before the view is created.
        brandController.bottomView = rootView.findViewById<View>(AppIds.shop_brand_bottom)

        val controller = brandController
        controller.promoteView = promoteBanner
        controller.touchContainer = rootView.findViewById<TouchDetectRelativeLayout>(AppIds.touch_detect_container).also {
            it.setOnTouchListener(BrandTouchListener(controller))
        }
        filterButton = rootView.findViewById(AppIds.salepage_list_filter_button)
        // Kept hidden until the presenter calls updateFilterButton with isFilterShow true.
        filterButton.visibility = View.GONE
        filterButton.setOnClickListener(FilterClickListener(this, 0))

        orderByButton = rootView.findViewById(AppIds.salepage_list_orderby_button)
        orderByButton.setOnClickListener(TagOrderClickListener(this))

        floatingToolbox = rootView.findViewById(AppIds.floating_toolbox)

        // Restores the order label from the arguments. setOrderType changes it later.
        orderType?.let { orderByButton.setText(it.resourceId) }

        navBarView = rootView.findViewById(AppIds.salepage_nav_bar_view)
        val tagView: SmartTagView = rootView.findViewById(AppIds.salepage_smart_tag_view)
        smartTagView = tagView
        // Tag clicks are tracked under the sale page category name and this category's id.
        tagView.customerTrackEventCategory = requireContext().getString(CommonStrings.fa_sale_page_category)
        tagView.customerTrackEventLabelCategoryId = salePageCategoryId.toString()
        if (hideMenu) {
            smartTagView.visibility = View.GONE
            navBarView.visibility = View.GONE
        } else {
            smartTagView.visibility = View.VISIBLE
        }

        // Bound to viewLifecycleOwner, so the observer goes away with the view and each new view
        // registers a new one.
        ProductEvents.result.observe(
            viewLifecycleOwner,
            ResultObserver(this),
        )
        return rootView
    }

    /**
     * This runs after onActivityCreated, so a restored flag replaces the true set there. If the
     * category view had already been sent before recreation (flag false), setPageData does not
     * send it again.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            pendingGaTracking = savedInstanceState.getBoolean("com.torlanix.salepagelistfragment.ga")
        }
    }

    /**
     * Only a top-level fragment inflates the action bar toggle, sets the themed title and queues
     * the category-view event. A nested fragment skips all of this.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment == null) {
            if (displayMode != 0) {
                setHasOptionsMenu(true)
            }

            val titleLayout = brandController.inflateActionBar(
                requireContext(),
                AppLayouts.actionbar_text_toggle,
                AppIds.actionbar_toggle_btn,
            )

            // showPromoteBanners may have run before the toggle existed, so the visibility it
            // recorded is applied to the newly inflated toggle here.
            if (hasPromoteBanner) {
                brandController.toggleButton!!.visibility = View.VISIBLE
                brandController.setBannerVisibility(View.VISIBLE)
            } else {
                brandController.toggleButton!!.visibility = View.GONE
                brandController.setBannerVisibility(View.GONE)
            }
            // set title
            val titleTextView: TextView = titleLayout.findViewById(AppIds.actionbar_shop_text)
            titleTextView.setTextColor(
                ColorManager.getInstance().getColor(ThemeSettings.getInstance().subColor, CommonColors.default_sub_theme_color)
            )
            titleTextView.setText(AppStrings.salepage_category)
            TitleStyleUtils.applyStyle(titleTextView)
            setActionBarView(titleLayout)

            // Holds back the category-view event until setPageData delivers the first page.
            pendingGaTracking = true
        }
        if (parentFragment == null) {
            ActionBarLevel.elevate(tabBar, ActionBarLevel.LevelOne)
        }
    }

    override fun openLink(url: String) {
        LinkOpener.open(context, url)
    }

    override fun getFilterState(): FilterState = salePagePresenter.filterState

    /**
     * Copies the filter state with the chosen option, logs it, shows the spinner and refetches.
     * The brand and shipping ids are joined with ", ", and a price such as "" becomes null while
     * "100" becomes 100.0.
     */
    override fun onFilterOptionSelected(selectedSalePageListFilterOption: FilterOption) {
        val presenter = salePagePresenter
        val filterState = presenter.filterState.copy(selectedFilterOption = selectedSalePageListFilterOption)
        presenter.filterState = filterState
        val option = filterState.selectedFilterOption
        presenter.view.logEvent(
            option.brandIds.joinToString(),
            option.shippingMethodIds.joinToString(),
            option.minPrice.toDoubleOrNull(),
            option.maxPrice.toDoubleOrNull(),
            presenter.categoryId.toString(),
        )
        presenter.view.showLoading()
        presenter.fetch()
    }

    /**
     * Reads the navigation arguments, then creates the banner and header state, the card view
     * model with its tracker, and the presenter. All of them exist before any view or presenter
     * callback runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SalePageListFragmentArgs.fromBundle(arguments).also {
            salePageCategoryId = it.categoryId
            displayMode = it.displayMode
            listMode = it.listMode
            // The raw order type from the arguments is mapped to a SalePageOrder here and used
            // both for the label and for the presenter.
            orderType = SalePageOrder.getByOrderType(it.orderType)
            hideMenu = it.hideMenu
            val argument = it.filterArgument
            // A missing filter argument keeps the default SalePageProductFilterArgument.
            if (argument != null) {
                filterArgument = argument
            }
        }

        val state = BannerState()
        state.shown = false
        bannerState = state

        brandController = BrandViewHolder()
        headerState = HeaderState()

        // With no context, no view model is created and the presenter receives a null screen
        // width.
        val context = getContext()
        val listener = ProductCardTracker()
        val screenWidth: Int?
        if (context != null) {
            viewModel = ViewModelProvider(
                this,
                ProductCardViewModelFactory(context, listener)
            ).get(ProductCardViewModel::class.java)
            // The same ProductCardTracker goes to the view model factory and to the presenter, so
            // both share its view name and product repository.
            listener.viewName = context.getString(CommonStrings.fa_sale_page_category)
            listener.productRepo = ProductDataSource(requireContext()).getRepository()
            screenWidth = ScreenSize
                .from(context)
                .getWidth()
        } else {
            screenWidth = null
        }

        val productDataSource = ProductDataSource(requireContext())
        val salePageApi = SalePageApi(requireContext(), salePageCategoryId.toString())
        val salePageDataSource = SalePageDataSource(requireContext(), salePageCategoryId.toString())
        // The repository combines product data, the sale page API and the local sale page data
        // source, all keyed by this category id.
        salePagePresenter = SalePagePresenter(
            this,
            displayMode,
            salePageCategoryId,
            orderType,
            screenWidth,
            SalePageRepository(
                productDataSource,
                salePageApi,
                salePageDataSource,
            ),
            listener,
        )

        // set HasOptionsMenu before onCreate OptionsMenu
        setHasOptionsMenu(true)
    }

    /**
     * The share item is added only when hideMenu is false. Its action provider is cast to
     * ShareActionProvider so the click listener can be attached.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (!hideMenu) {
            val fragmentActivity = requireActivity()
            val listener = ShareClickListener(this)
            val actionProvider = MenuItemFactory.addMenuItem(fragmentActivity, menu, MenuType.Share).actionProvider
            (actionProvider as ShareActionProvider).shareClickListener = listener
        }
    }

    /**
     * Clears every view reference on the fragment-lifetime brandController and resets
     * promoteInitialized, so the next view sets up its banner from the start. It then empties the
     * adapter and resets the pager.
     */
    override fun onDestroyView() {
        if (::brandController.isInitialized) {
            val controller = brandController
            controller.promoteView = null
            controller.touchContainer = null
            controller.bottomView = null
            controller.toggleButton = null
            controller.actionBarView = null
            controller.toggleContainer = null
            controller.toggleListener = null
            promoteInitialized = false
        }

        adapter.clear()
        scrollPager.reset()

        super.onDestroyView()
    }

    override fun runAction(action: PageAction) {
        action.run(activity)
    }

    /**
     * The filter event carries the currency code from CurrencyInfo for the current context.
     */
    override fun logEvent(
        brandIds: String,
        shippingMethodIds: String,
        minPrice: Double?,
        maxPrice: Double?,
        categoryId: String,
    ) {
        Analytics.getInstance().trackFilter(
            brandIds,
            shippingMethodIds,
            minPrice,
            maxPrice,
            categoryId,
            CurrencyInfo(context).getCurrencyCode(),
            null,
        )
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Also ends any pull-to-refresh animation, so one call ends both kinds of loading.
     */
    override fun hideLoading() {
        progressBar.visibility = View.GONE
        finishRefresh()
    }

    override fun hideFloatingToolbox() {
        floatingToolbox?.visibility = View.GONE
    }

    /**
     * Delivered by EventDispatcher only while the fragment is registered, from onStart to onStop.
     * The router is cast to LayoutRouteResolver, and nothing happens when resolve returns null.
     */
    fun onEventMainThread(event: SalePageHeadClickEvent) {
        val router = RouterHolder.router
        val layoutTemplateData = event.layoutTemplateData
        val shopId = AppConfig.getShopId()
        (router as LayoutRouteResolver)
            .resolve(layoutTemplateData, shopId)
            ?.navigate(activity)
    }

    /**
     * Clears the fetched flags and the cached data for both recommendation sections, so the next
     * fetch requests them again instead of reusing them.
     */
    override fun onRefresh() {
        refreshTracker.reset()
        val repository = salePagePresenter.repository
        repository.recommendAFetched = false
        repository.recommendBFetched = false
        repository.recommendData = RecommendData()
        salePagePresenter.fetch()
    }

    /**
     * Tracks the category view first. Then, while the presenter reports no filter state set, it
     * copies the argument's prices, sale flag and its single brand and shipping id (each wrapped
     * in a one-element set) into the filter state and launches the first page load.
     */
    override fun onResume() {
        super.onResume()

        trackCategoryView()
        val presenter = salePagePresenter
        if (!presenter.isFilterStateSet) {
            val argument = filterArgument
            val filterState = presenter.filterState
            presenter.filterState = filterState.copy(
                selectedFilterOption = filterState.selectedFilterOption.copy(
                    minPrice = argument.minPrice,
                    maxPrice = argument.maxPrice,
                    brandIds = hashSetOf(argument.brandId),
                    shippingMethodIds = hashSetOf(argument.shippingMethodId),
                    sale = argument.sale,
                ),
            )

            // With hideMenu true, the first page is fetched without the filter state.
            val fetchWithFilterState = !hideMenu
            presenter.scope?.launch {
                presenter.fetchFirstPage(fetchWithFilterState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("com.torlanix.salepagelistfragment.ga", pendingGaTracking)
    }

    /**
     * onStop cancels the presenter's job, so each restart finds it cancelled and installs a new
     * job and Main scope. Work from before the stop is not resumed.
     */
    override fun onStart() {
        super.onStart()
        val presenter = salePagePresenter
        val currentJob: Job? = presenter.job
        if (currentJob == null || currentJob.isCancelled) {
            val job = Job()
            presenter.scope = CoroutineScope(Dispatchers.Main + job)
            presenter.job = job
        }

        // Brings the radio banner in line with a list mode that was set before this start.
        listMode?.let { radioBanner.setCheckedMode(it) }

        EventDispatcher.getDefault().register(this, false)
    }

    override fun onStop() {
        super.onStop()
        salePagePresenter.job?.cancel()
        EventDispatcher.getDefault().unregister(this)
    }

    /**
     * Each RecommendAItem in the section is removed when the result has no products. Otherwise it
     * leaves loading with the new result. Analytics is sent only for a non-empty result.
     */
    override fun updateProductWrapper(wrapper: RecommendProductAWrapper) {
        viewModel!!.refreshCards()
        val section = adapter.getRecommendSection()
        section.recommendA = wrapper
        val iterator = section.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is RecommendAItem) {
                if (wrapper.result.products.isEmpty()) {
                    iterator.remove()
                } else {
                    val itemWrapper = item.wrapper
                    itemWrapper.isLoading = false
                    itemWrapper.result = wrapper.result
                }
            }
        }
        adapter.notifyDataSetChanged()
        if (wrapper.result.products.isNotEmpty()) {
            Analytics.getInstance().trackRecommendProducts(wrapper.result)
        }
    }

    /**
     * Earlier B entries are cleared first. While loading, only a loading row is added. Once done,
     * the loading row is removed and a header, the products and an optional footer are added. For
     * example, 3 products with a more link give 5 rows.
     */
    override fun updateRecommendProductB(wrapper: RecommendProductBWrapper) {
        adapter.getRecommendSection().clearRecommendB()
        if (!wrapper.isLoading) {
            viewModel!!.refreshCards()
        }

        val section = adapter.getRecommendSection()
        section.recommendB = wrapper
        val data = wrapper.result
        val items = section.items
        if (!wrapper.isLoading) {
            val loadingItem = items.firstOrNull { it is RecommendBLoadingItem }
            if (loadingItem != null) {
                items.remove(loadingItem)
            }
            if (data.products.isNotEmpty()) {
                items.add(RecommendBHeaderItem(data.title))
                items.addAll(data.products.map { RecommendBProductItem(it) })
                val moreLink = data.moreLink
                // The footer row is added only when moreLink is non-empty.
                if (moreLink.length > 0) {
                    items.add(RecommendBFooterItem(moreLink))
                }
            }
        } else {
            items.add(RecommendBLoadingItem(0))
        }
        adapter.notifyDataSetChanged()
        if (data.products.isNotEmpty()) {
            Analytics.getInstance().trackRecommendProducts(data)
        }
    }

    /**
     * Rebuilds the list from the start with the header, the first page and the recommendation-A
     * wrapper, and sends the deferred category-view event.
     */
    override fun setPageData(
        headerEntity: LayoutTemplateData?,
        infoList: ArrayList<*>,
        wrapper: RecommendProductAWrapper?,
    ) {
        adapter.clear()
        scrollPager.reset()
        adapter.getRecommendSection().recommendA = wrapper
        val items = adapter.items

        if (headerEntity != null) {
            val state = headerState
            if (state != null) {
                state.hasHeader = true
                headerLoaded = true
            }
            val headerItem = HeaderItem(headerEntity, salePageCategoryId)
            // Replace an existing header, otherwise put it on top
            if (SalePageAdapter.ViewType.fromId(adapter.getItemViewType(0)) == SalePageAdapter.ViewType.HEADER) {
                items[0] = headerItem
            } else {
                items.add(0, headerItem)
            }
            adapter.notifyItemChanged(0)
        }

        // An empty page shows the empty view only when the list has no rows at all. With a header
        // present, the list stays visible.
        if (infoList.isNotEmpty()) {
            appendProducts(infoList)
        } else if (items.size == 0) {
            recyclerView.visibility = View.GONE
            emptyView.setEmptyImage(AppDrawables.no_item)
            emptyView.visibility = View.VISIBLE
        }
        // Sends the deferred event once and clears the flag, which lets trackCategoryView send
        // later events.
        if (pendingGaTracking) {
            pendingGaTracking = false
            Analytics.getInstance().trackCategoryView(
                getString(CommonStrings.fa_sale_page_category),
                categoryName,
                salePageCategoryId.toString(),
            )
        }

    }

    override fun setCategoryInfo(
        name: String,
        status: String,
        listMode: String,
    ) {
        categoryName = name
        trackCategoryView()

        // A "Hide" status shows the no-item empty view. Any other status shows the list and hides
        // the empty view.
        if (status == "Hide") {
            recyclerView.visibility = View.GONE
            emptyView.setEmptyImage(AppDrawables.no_item)
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.hide()
        }
        // The server's list mode applies only when the arguments gave none and the string is
        // non-empty. It also updates the radio banner.
        if (this.listMode == null && listMode.isNotEmpty()) {
            val mode = ListMode.getListMode(listMode)
            this.listMode = mode
            radioBanner.setCheckedMode(mode)
        }
    }

    /**
     * Counts 1 to 99 are shown in brackets in the themed red, 100 or more show "99+", and 0 or
     * less show the plain label in black_20. For example, 5 gives the label with "5" in brackets,
     * and 150 gives it with "99+".
     */
    override fun updateFilterButton(
        filterCount: Int,
        isFilterShow: Boolean,
    ) {
        filterButton.run {
            if (isFilterShow) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

            if (filterCount in 1..99) {
                text = (requireContext().getString(AppStrings.search_filter) +
                        requireContext().getString(
                            CommonStrings.brackets,
                            filterCount.toString(),
                        )).also {
                    setTextColor(
                        ColorManager.getInstance().getThemeColor(
                            context.getColor(
                                CommonColors.cms_color_regularRed,
                            ),
                        ),
                    )
                }
            } else if (filterCount >= 100) {
                text = (requireContext().getString(AppStrings.search_filter) +
                        requireContext().getString(CommonStrings.brackets, "99+")).also {
                    setTextColor(
                        ColorManager.getInstance().getThemeColor(
                            context.getColor(
                                CommonColors.cms_color_regularRed,
                            ),
                        ),
                    )
                }
            } else {
                text = requireContext().getString(AppStrings.search_filter).also {
                    setTextColor(requireContext().getColor(CommonColors.cms_color_black_20))
                }
            }
        }
    }

    /**
     * Holds the latest sub-category list. The observers added in setSubCategories re-render from
     * it.
     */
    val subCategoryWrappers: MutableLiveData<List<SubCategoryWrapper>> = MutableLiveData()

    /**
     * The value is set before the observers are attached. LiveData hands its current value to a
     * new observer once the owner is active, so both observers receive these categories. Style 2
     * selects the grid strategy, and every other value selects the list strategy.
     */
    override fun setSubCategories(categoryStyle: Int, categories: ArrayList<SubCategoryWrapper>) {
        subCategoryWrappers.value = categories

        val scrimView = rootView.findViewById<ScrimView>(AppIds.scrim_view)
        val container = rootView.findViewById<LinearLayout>(AppIds.container_sub_category)
        val placeholder = rootView.findViewById<View>(AppIds.placeholder_sub_category)
        val subCategoryStrategy: SubCategoryStrategy = if (categoryStyle == 2) {
            GridSubCategoryStrategy(container.context)
        } else {
            ListSubCategoryStrategy(container.context)
        }
        val subCategoryController = SubCategoryController(
            container,
            scrimView,
            subCategoryStrategy,
        )
        // Lets the brand bottom container pass touch events through once sub-categories are shown.
        rootView.findViewById<NestedCoordinatorLayout>(AppIds.shop_brand_bottom).setPassTouchEvent(true)

        val subCategoryList = subCategoryController.subCategoryList
        subCategoryWrappers.observe(
            this,
            SubCategoryList.WrapperObserver(SubCategoryListUpdater(subCategoryList)),
        )
        subCategoryWrappers.observe(this, SubCategoryObserver(SubCategoryRenderer(subCategoryController)))

        // The placeholder view and the sub-category listener are attached last, after the
        // controller and its list exist.
        subCategoryController.placeholderListener = PlaceholderListener(placeholder)
        subCategoryList.listener = SubCategoryListener(this)
    }

}
