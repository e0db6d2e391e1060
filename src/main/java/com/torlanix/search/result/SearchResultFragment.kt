/*
 * Shows search results as a two-column product grid with pull-to-refresh and paging. In onAttach
 * it reads the launch arguments, seeds the activity-scoped SearchResultViewModel with the keyword
 * and sort order, and submits the first SearchRequest. onCreateView inflates the layout, sets
 * root, and wires the adapter, click listeners and refresh offset. onActivityCreated subscribes
 * observers to the view model's LiveData and installs the ScrollPager. Pull-to-refresh clears the
 * list and reloads with LoadMode.NORMAL, and the pager's onLoadMore asks for LoadMode.LOAD_MORE;
 * productCardState is shared by the repository, the card view model and addProducts.
 */
package com.torlanix.search.result

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.core.state.a_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.main.ui.AppContextHolder
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import blur.BlurCancelClickListener
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.product.BlurDismissListener
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import common.ColorRes
import common.CommonStrings
import commonres.DimenRes
import filterui.FilterClickListener
import handlers.RefreshHandler
import layoutconfig.PromoteState
import listmode.ListMode
import navigation.EcouponNavigator
import paging.ScrollPager
import app.productcard.FeatureFlags
import productcard.ProductCardState
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import productclick.ProductItemClickListener
import app.productcard2.ProductCardEntity
import productgroup.ProductGroupItem
import app.salepage.list.ListStyle
import app.salepage.list.SearchOrder
import salepagelist.SalePageAdapter
import ui2.ScrollListenerWrapper
import search.SearchOrderPrefs
import search.SearchPageRecommendARepo
import search.SearchRepository
import search.SearchResultRecommendRepo
import search.truncateKeyword
import searchrequest.SearchRequest
import searchresult.BannerObserver
import searchresult.CountObserver
import searchresult.DismissObserver
import searchresult.EmptyObserver
import searchresult.FilterObserver
import searchresult.FilterState
import searchresult.HotSuggestObserver
import searchresult.RecommendObserver
import searchresult.LoadMode
import searchresult.LoadMoreHandler
import searchresult.LoadingObserver
import searchresult.OrderByClickListener
import searchresult.ResultObserver
import searchresult.SearchResultViewModel
import searchresult.SearchResultViewModelFactory
import searchresult.SelectedTagObserver
import searchresult.StateObserver
import searchresult.TitleObserver
import searchresult.ViewStateObservable
import tabbar.TabBarScrollConfig
import advertising.Analytics
import utils.DisplayUtils
import theme.ActionBarLevel
import java.util.regex.Pattern

class SearchResultFragment : PullToRefreshFragmentV3(), ScrollPager.LoadingCallback {
    /**
     * The store comes from SearchResultFragmentViewModelStoreProvider, so this view model lives in
     * the host activity's store and is shared with any other caller in that activity that asks for
     * the same class. The factory block runs only on first access, which here happens in onAttach
     * after super.onAttach, so requireContext() succeeds; it hands productCardState to the
     * repository as its data source.
     */
    val viewModel: SearchResultViewModel by createViewModelLazy(
        SearchResultViewModel::class,
        storeProducer = SearchResultFragmentViewModelStoreProvider(this),
    ) {
        SearchResultViewModelFactory(
            context?.applicationContext as Application,
            SearchRepository(
                dataSource = productCardState,
                searchPageRecommendProductARepo = SearchPageRecommendARepo(requireContext()),
                searchResultPageRecommendProductARepo = SearchResultRecommendRepo(requireContext()),
                appSettingPrefs = AppSettingPrefs(requireContext()),
            ),
        )
    }
    /**
     * Pushed into radioBanner on every onStart.
     */
    var checkedMode = ListMode.Default
    /**
     * Set in onCreateView. Every view getter below calls findViewById on it at each read, so
     * reading any of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var root: View
    val mainLayout: View get() = root.findViewById(ResourceIds.salepage_list_main_layout)
    val emptyLayout: ConstraintLayout get() = root.findViewById(ResourceIds.empty_layout)
    val emptyPoweredBy: TextView get() = root.findViewById(ResourceIds.search_empty_powered_by_smart_tag)
    val shopBrandBottom: RelativeLayout get() = root.findViewById(ResourceIds.shop_brand_bottom)
    val radioBanner: RadioBannerV2 get() = root.findViewById(ResourceIds.salepage_list_radiogroup)
    val progressBar: ProgressBar get() = root.findViewById(ResourceIds.progressbar)
    val recyclerView: TripleLayoutRecyclerView get() = root.findViewById(ResourceIds.recyclerview)
    var scrollHelper: ScrollPager? = null
    val tabBar: LinearLayout get() = root.findViewById(ResourceIds.salepage_list_tabbar)
    val hotSuggestLayout: View get() = root.findViewById(ResourceIds.search_hotsuggest_layout)
    val hotSuggestView: StackLayout get() = root.findViewById(ResourceIds.search_hotsuggest_view)
    val filterButton: TextView get() = root.findViewById(ResourceIds.salepage_list_filter_button)
    val orderByButton: TextView get() = root.findViewById(ResourceIds.salepage_list_orderby_button)
    val filterLayout: ViewGroup get() = root.findViewById(ResourceIds.salepage_list_filter_layout)
    val countFixedView: View get() = root.findViewById(ResourceIds.search_count_fixed_view)
    val countTitle: TextView get() = root.findViewById(ResourceIds.salepage_list_count_title)
    val smartTagProvider: TextView get() = root.findViewById(ResourceIds.salepage_list_smart_tag_provider)
    /**
     * Assigned in onAttach with a 56dp search bar height; configureLayout writes to whichever
     * PromoteState it is given, not to this field.
     */
    lateinit var layoutConfig: PromoteState
    val recommendProducts: ComposeView get() = root.findViewById(ResourceIds.recommend_products)
    /**
     * Lazy, so the adapter is built on first use in onCreateView; the fragment is passed as both
     * constructor arguments.
     */
    val productAdapter: SalePageAdapter by lazy { SalePageAdapter(this, this) }
    /**
     * Indexes cards by salePageId. The same instance backs the repository inside viewModel and
     * productListViewModel, so both see products stored through addProducts.
     */
    val productCardState = ProductCardState()
    lateinit var searchType: String
    var orderType: SearchOrder? = null
    /**
     * Uses the fragment's own store, unlike viewModel, which uses the activity's.
     */
    val productListViewModel: ProductCardViewModel by viewModels {
        ProductCardViewModelFactory(requireContext(), productCardState)
    }
    val refreshHandler = RefreshHandler(this, 1)
    val loadMoreHandler = LoadMoreHandler(this)

    override fun getActionBarLevel(): ActionBarLevel {
        return ActionBarLevel.LevelZero
    }

    /**
     * The end offset is 70dp in pixels, for example 210px at a display density of 3. While
     * swipeRefreshLayout is null the safe call skips the offset, but the super call still runs.
     */
    override fun adjustRefreshOffset() {
        swipeRefreshLayout?.setProgressViewOffset(
            false,
            0,
            DisplayUtils.dpToPx(70f, AppContextHolder.context.resources.displayMetrics),
        )
        super.adjustRefreshOffset()
    }

    /**
     * Appends to the adapter, then stores each product in productMap under its salePageId, so a
     * repeated id overwrites the older entry. refreshCards runs once, after the whole batch is
     * stored.
     */
    fun addProducts(products: List<ProductCardEntity>) {
        productAdapter.addItems(products)

        products.forEach { product ->
            productCardState.productMap[product.salePageId] = product
        }
        productListViewModel.refreshCards()
    }

    /**
     * Runs after onCreateView, so viewLifecycleOwner and the view properties are available here. Until
     * scrollHelper is set, onRefresh's reset is skipped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each LiveData is observed with viewLifecycleOwner, so these observers detach when the
        // view is destroyed and a recreated view registers a fresh set.
        BlurDismissListener.flag.observe(viewLifecycleOwner, ViewStateObservable(DismissObserver(this)))
        viewModel.productList.observe(viewLifecycleOwner, ViewStateObservable(ResultObserver(this)))
        viewModel.loadingState.observe(viewLifecycleOwner, ViewStateObservable(LoadingObserver(this)))
        viewModel.resultCount.observe(viewLifecycleOwner, ViewStateObservable(CountObserver(this)))
        viewModel.filterOptions.observe(viewLifecycleOwner, ViewStateObservable(FilterObserver(this)))
        viewModel.hotSuggestions.observe(viewLifecycleOwner, ViewStateObservable(HotSuggestObserver(this)))
        viewModel.recommendResult.observe(viewLifecycleOwner, ViewStateObservable(RecommendObserver(this)))
        viewModel.bannerData.observe(viewLifecycleOwner, ViewStateObservable(BannerObserver(this)))
        viewModel.searchedKeyword.observe(viewLifecycleOwner, ViewStateObservable(EmptyObserver(this)))
        viewModel.selectedTagEvent.observe(viewLifecycleOwner, ViewStateObservable(SelectedTagObserver(this)))
        viewModel.layoutStateEvent.observe(viewLifecycleOwner, ViewStateObservable(StateObserver(this)))

        // The pager gets the tab bar and its height in pixels, and this fragment as its
        // LoadingCallback, through which onLoadMore is reached; it is then wrapped as the grid's
        // scroll listener.
        val tabBarHeight = DisplayUtils.dimenToPx(DimenRes.salepage_list_tabbar_height)
        scrollHelper = ScrollPager(this, TabBarScrollConfig(tabBarHeight, tabBar, 0))
        recyclerView.setOnScrollListener(ScrollListenerWrapper(scrollHelper!!))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only an Activity context has a window here; pan mode shifts the window for the keyboard
        // instead of resizing it.
        if (context is Activity) {
            context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        // Falls back to an empty string when there are no arguments or the key is absent.
        searchType = arguments?.getString("com.torlanix.extra.searchType") ?: ""

        layoutConfig = PromoteState().apply {
            setSearchBarHeight(DisplayUtils.dpToPx(56f, AppContextHolder.context.resources.displayMetrics))
        }

        // Without arguments or the parcelable argument, no initial request is submitted here.
        arguments?.let { bundle ->
            bundle.getParcelable<SearchResultFragmentArgument>(
                "com.torlanix.search.result.ARG",
            )?.let { arg ->
                with(viewModel) {
                    val productCardConfig = FeatureFlags(context)

                    keyword.value = arg.keyword

                    // This local shadows the orderType property, which is left untouched. An
                    // unknown order type falls back to the first saved order, and first() throws
                    // NoSuchElementException if loadOrderTypes returns an empty list.
                    var orderType = SearchOrder.findByOrderType(arg.orderType)
                    if (orderType == null) {
                        orderType = SearchOrderPrefs().loadOrderTypes().first()
                    }
                    // The chosen order is written both to sortState() and to the orderBy LiveData.
                    sortState().order = orderType
                    orderBy.value = orderType

                    val type = arg.type
                    val subtype = arg.subtype
                    // A null filterState value becomes a FilterState with two empty lists.
                    val filter = filterState.value ?: FilterState(emptyList(), emptyList())
                    // Each id set holds just the one value taken from the argument.
                    val authorIds: MutableSet<String> = HashSet<String>().apply {
                        add(arg.authorId)
                    }
                    val eCodeIds: MutableSet<String> = HashSet<String>().apply {
                        add(arg.ecodeId)
                    }
                    // Exact search when the whole keyword is wrapped in double quotes, so "red
                    // shoes" typed with its quotes matches while red "shoes" does not. It is also
                    // exact whenever the isFilterOnStart setting is on.
                    val isExactSearch = Pattern.compile("^\".*\"$").matcher(arg.keyword).find() ||
                        AppConfig.getSettings().isFilterOnStart
                    // A non-numeric page index such as abc becomes page 0, while 3 stays 3.
                    val pageIndex = arg.pageIndex.toIntOrNull() ?: 0

                    submitRequest(
                        SearchRequest(
                            searchType = type,
                            searchSubtype = subtype,
                            filter = filter,
                            authorIds = authorIds,
                            eCodeIds = eCodeIds,
                            isExactSearch = isExactSearch,
                            pageIndex = pageIndex,
                            selectedTags = arg.selectedTags,
                        ),
                        productCardConfig,
                    )
                }
            }
        }
    }

    /**
     * Writes into the given PromoteState rather than the layoutConfig field. The tab bar height is
     * passed as null when the fragment has no context.
     */
    fun configureLayout(layoutConfig: PromoteState, mode: ListStyle) {
        layoutConfig.listStyle = mode
        layoutConfig.setSpacing(DimenRes.xsmall_space)
        layoutConfig.isExpanded = true
        layoutConfig.setTabBarHeight(context?.resources?.getDimension(DimenRes.salepage_list_tabbar_height)?.toInt())
    }

    /**
     * Reached through ScrollPager.LoadingCallback. The part-number flag is read from the arguments
     * again on each call.
     */
    override fun onLoadMore() {
        viewModel.load(LoadMode.LOAD_MORE, isSearchByPartNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // root must be assigned before any view property is read, since each one looks itself
        // up through it.
        val view = inflater.inflate(LayoutIds.search_list_main, container, false)
        root = view

        radioBanner.setRadioBannerOnClickListener(a_2(this))

        // Two columns per row.
        recyclerView.setLayoutManager(GridLayoutManager(this.activity, 2))
        productCardState.pageName = getString(CommonStrings.fa_search)

        productCardState.blurCancelListener = BlurCancelClickListener()
        // The display config is read once per view creation from FeatureFlags.
        productCardState.displayConfig = FeatureFlags(requireContext()).getDisplayConfig()
        productAdapter.onItemClickListener = object : ProductItemClickListener {
            override fun onItemClick(i: Int, info: ProductGroupItem) {
                // Positions 0 to 3 send the first-four click event and every later position sends
                // the other event. Both branches then open the sale page with the searched
                // keyword; a null keyword becomes an empty string before truncateKeyword.
                if (i < 4) {
                    viewModel.also {
                        Analytics.getInstance().sendEvent(
                            getString(CommonStrings.ga_category_search),
                            getString(CommonStrings.ga_action_click_4),
                            getString(CommonStrings.ga_label_sale_click_search_4),
                        )
                    }
                } else {
                    viewModel.also {
                        Analytics.getInstance().sendEvent(
                            getString(CommonStrings.ga_category_search),
                            getString(CommonStrings.ga_action_click_other),
                            getString(CommonStrings.ga_label_ga_label_sale_click_search_other),
                        )
                    }
                }
                EcouponNavigator
                    .createSalePageRoute(
                        info.productCard.salePageId,
                        null,
                        searchMode = "Normal",
                        keyword = truncateKeyword(viewModel.searchedKeyword.value.orEmpty()),
                    ).navigate(activity, null)
            }
        }
        recyclerView.setAdapter(productAdapter)
        // swipeRefreshLayout must be set before adjustRefreshOffset, which skips the offset while it is
        // null.
        swipeRefreshLayout = view.findViewById(ResourceIds.ptr_layout)
        adjustRefreshOffset()
        recyclerView.setTabBar(tabBar)

        recyclerView.setBackgroundColor(
            requireContext().getColor(ColorRes.cms_color_white),
        )

        // The category tree bar in this layout is not used on the search screen, so it is hidden.
        view.findViewById<View>(ResourceIds.salepage_category_tree_bar).visibility = View.GONE

        filterButton.setOnClickListener(FilterClickListener(this, 1))
        orderByButton.setOnClickListener(OrderByClickListener(this, 0))

        // Unlike the other observers, the title observer is registered here rather than in
        // onActivityCreated.
        viewModel.titleData.observe(viewLifecycleOwner, ViewStateObservable(TitleObserver(this)))

        // Raises the filter bar to LevelOne while the fragment's own action bar level is
        // LevelZero.
        ActionBarLevel.elevate(filterLayout, ActionBarLevel.LevelOne)

        return view
    }

    /**
     * Hides the empty and hot-suggestion views and clears the adapter before reloading, so the
     * NORMAL load fills an empty list. The pager reset is skipped while scrollHelper is still
     * null.
     */
    override fun onRefresh() {
        emptyLayout.visibility = View.GONE
        emptyPoweredBy.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE
        productAdapter.clear()
        scrollHelper?.reset()
        viewModel.load(LoadMode.NORMAL, isSearchByPartNumber)
    }

    override fun onResume() {
        super.onResume()
        // The screen name is resolved from the view model's Application rather than the fragment's
        // context.
        viewModel.also {
            Analytics.getInstance()
                .sendScreenView(
                    it.getApplication<Application>().getString(CommonStrings.fa_search),
                    null,
                    null,
                )
        }
    }

    override fun onStart() {
        super.onStart()
        radioBanner.setCheckedMode(checkedMode)
    }

    /**
     * False when there are no arguments or the flag is missing, since getBoolean defaults to
     * false.
     */
    val isSearchByPartNumber: Boolean
        get() = arguments?.getBoolean("com.torlanix.extra.isSearchByPartNumber") ?: false
}
