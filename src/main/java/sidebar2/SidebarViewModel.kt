/*
 * Builds the navigation sidebar as one ordered list of SideBarItem objects and keeps it current as
 * server data arrives. buildSidebarItems fills sidebarItemList with the sections the app config
 * turns on, records categoryIndex, and publishes that same ArrayList through sidebarItems.
 * loadSidebarData asks the CDN GraphQL endpoint only for the sidebar parts the repository has not
 * loaded yet, moves results to the main thread and hands them to the listener. The listener's
 * callbacks then insert activities, categories and custom links into that list at offsets derived
 * from categoryIndex, so buildSidebarItems has to run first. onAttributesLoaded also has to run
 * before any callback that reaches addCustomLinkListMenu.
 */
package sidebar2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.activity.ActivityDetailActivity
import returncode.ReturnCode
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.AppRegion
import com.torlanix.base.config.ArticleType
import com.torlanix.base.config.ConfigHolder
import com.torlanix.base.config.ModuleType
import events.Event
import prefs.AppPreferences
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.invitecode.InviteCodeSettings
import com.torlanix.link.LinkCreator
import com.torlanix.link.LinkRequest
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.promotion.PromotionHelper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.cache.CouponCache
import app.coupon.PhpCouponHelper
import app.promotion.CouponRepository
import reporting.ErrorReporter
import app.main.ui.AppContextHolder
import app.main.ui.AppStrings
import app.main.ui.PreferenceStore
import dordaren.response.ResultMapper
import dordaren.response.mapErrors
import dordaren.response.mapToDordarenResult
import registry.ItemRegistry
import sidebar2.item.AboutItem
import sidebar2.item.ArticleTypeItem
import sidebar2.item.BadgeItem
import sidebar2.item.CategoryItem
import sidebar2.item.ChildItem
import sidebar2.item.CrmCodeItem
import sidebar2.item.CustomLinkItem
import sidebar2.item.DividerItem
import sidebar2.item.EmptyMessageItem
import sidebar2.item.ExpandableChildItem
import sidebar2.item.FragmentItem
import sidebar2.item.LoadingItem
import sidebar2.item.NavigationItem
import sidebar2.item.RewardItem
import sidebar2.item.SectionTitleItem
import sidebar2.item.SideBarItem
import sidebar2.item.StoreInfoItem
import sidebar2.item.SwitchCurrencyItem
import sidebar2.item.SwitchLangItem
import sidebar3.BooleanResultLambda
import sidebar3.FunctionConsumer
import sidebar3.ListenerRunAction
import sidebar3.RefereeErrorLambda
import sidebar3.SidebarDataExtractor
import sidebar3.SidebarDataLoadedLambda
import sidebar3.SidebarLoadDoneLambda
import sidebar3.SidebarLoadErrorLambda
import sidebar3.SidebarLoadFailLambda
import sidebar3.SidebarRefereeToggle
import sidebar3.SidebarRepo
import sidebar3.SidebarResponseParser
import sidebar3.SidebarResultConverter
import app.coupon.wiring.SnMapper

class SidebarViewModel(internal val sidebarRepo: SidebarRepo,
                       private val promotionSPHelper: CouponRepository,
                       private val prefs: AppPreferences
) : ViewModel() {
    /**
     * Holds the CMS sidebar attributes. Only onAttributesLoaded sets it, and addCustomLinkListMenu
     * reads it, so reading it before that callback throws UninitializedPropertyAccessException.
     */
    private lateinit var cmsSidebarInfoAttributes: CmsSidebarInfo.Attributes

    /**
     * Position in the sidebar list where the category items are inserted.
     */
    var categoryIndex = 0

    /**
     * Each state below pairs a mutable holder with a read-only LiveData view for observers. The
     * internal holders can also be written by other classes in this module, the private ones only
     * in this class.
     */
    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableRefereeInfo = MutableLiveData<IsHasRefereeInfo>()
    val refereeInfo: LiveData<IsHasRefereeInfo> = mutableRefereeInfo

    internal val mutableSidebarReady = MutableLiveData<Boolean>()
    val sidebarReady: LiveData<Boolean> = mutableSidebarReady

    private val mutableShortLinkLoading = MutableLiveData<Boolean>()
    val shortLinkLoading: LiveData<Boolean> = mutableShortLinkLoading

    /**
     * onLoadFailed posts Event(true) here when the sidebar query fails.
     */
    private val mutableErrorEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent: LiveData<Event<Boolean>> = mutableErrorEvent

    internal val mutableRefreshEvent = MutableLiveData<Event<Boolean>>()
    val refreshEvent: LiveData<Event<Boolean>> = mutableRefreshEvent

    private val mutableShortLink = MutableLiveData<String?>()
    val shortLink: LiveData<String?> = mutableShortLink

    private val mutableCouponEvent = MutableLiveData<Event<Boolean>>()
    val couponEvent: LiveData<Event<Boolean>> = mutableCouponEvent

    /**
     * After buildSidebarItems this holds the very ArrayList in sidebarItemList. Inserts made later
     * by the listener show up in it, though no new value is set.
     */
    internal val mutableSidebarItems = MutableLiveData<MutableList<SideBarItem>>()
    val sidebarItems: LiveData<MutableList<SideBarItem>> = mutableSidebarItems

    private val mutableRefreshCompleted = MutableLiveData<Event<Boolean>>()
    val refreshCompleted: LiveData<Event<Boolean>> = mutableRefreshCompleted

    /**
     * Working list that buildSidebarItems fills and the listener callbacks insert into. Index 0
     * holds the LoadingItem.
     */
    private val sidebarItemList: ArrayList<SideBarItem> = ArrayList()

    /**
     * Defaults hold until onAttributesLoaded runs: categories shown, custom links hidden, activity
     * menu enabled.
     */
    private var categoryMenuOn = true

    private var customLinkListMenuOn = false

    private val activityMenuState = ActivityMenuState().apply {
        enabled = true
    }

    /**
     * onPromotionsLoaded fills it, and category items are bound with whatever promotions it holds
     * when onCategoriesLoaded runs.
     */
    private val promotionHelper = PromotionHelper()

    /**
     * Callbacks for the sidebar query in loadSidebarData. Many of them change sidebarItemList and
     * LiveData values, which is why the pipeline switches to the main thread before its
     * listener-facing steps.
     */
    private val listener: SidebarRepo.SidebarListener = object : SidebarRepo.SidebarListener {
        override fun onCouponsLoaded(ecouponList: ArrayList<ECouponDetail>) {
        }

        override fun onApisDone() {
            mutableRefreshCompleted.value = Event(true)
        }

        // A switch that is null keeps the same defaults as the fields: custom links off,
        // categories on, activity menu on. Title and caption may stay null.
        override fun onAttributesLoaded(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            cmsSidebarInfoAttributes = cmsSidebarInfoAttr
            customLinkListMenuOn = cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            categoryMenuOn = cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true
            activityMenuState.enabled = cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
            activityMenuState.title = cmsSidebarInfoAttr.activityMenu?.title
            activityMenuState.caption = cmsSidebarInfoAttr.activityMenu?.caption
        }

        // Replaces the shared registry's contents with one CategoryItem per category. If the
        // category menu is on, it inserts a divider plus the categories, or an empty message, at
        // categoryIndex, then puts the custom links right after them. Example: categoryIndex 5
        // with 3 categories gives the divider at 5, the categories at 6 to 8, and custom links
        // from 9.
        override fun onCategoriesLoaded(shopCategoryList: ArrayList<Category>) {
            // Creates the shared registry on first use and gives it an empty list before
            // publishing it, so items is never read unset.
            if (ItemRegistry.instance == null) {
                val registry = ItemRegistry()
                registry.items = ArrayList()
                ItemRegistry.instance = registry
            }
            val itemRegistry = ItemRegistry.instance
            // Clearing first keeps a repeated load from piling up duplicate entries in the
            // registry.
            itemRegistry.items.clear()
            with(itemRegistry.items) {
                shopCategoryList.forEach {
                    val categoryItem = CategoryItem(it).apply {
                        promotionHelper.bindCategoryItem(this)
                    }
                    add(categoryItem)
                }
            }

            // Running insert position; each insert moves it one past the last item placed.
            var addCategoryIndex = categoryIndex
            if (categoryMenuOn) {
                with(sidebarItemList) {
                    add(addCategoryIndex, DividerItem())
                    addCategoryIndex++
                    if (itemRegistry.items.isEmpty()) {
                        val emptyMessageItem = EmptyMessageItem(AppStrings.sidebar_category_list_empty_message)
                        add(addCategoryIndex, emptyMessageItem)
                        addCategoryIndex++
                    } else {
                        addAll(addCategoryIndex,itemRegistry.items)
                        addCategoryIndex += itemRegistry.items.size
                    }
                }
            }

            if (customLinkListMenuOn) {
                // With the category menu off, addCategoryIndex is still categoryIndex, so the
                // custom links take the place where categories would go.
                addCustomLinkListMenu(this@SidebarViewModel, addCategoryIndex)
            }

        }

        // Places the custom links after the divider and the registry's categories. Example:
        // categoryIndex 5 with 3 registry items gives position 9, the same spot onCategoriesLoaded
        // would use. With an empty registry the position is categoryIndex + 1.
        override fun onReady() {
            if (ItemRegistry.instance == null) {
                val registry = ItemRegistry()
                registry.items = ArrayList()
                ItemRegistry.instance = registry
            }
            val itemRegistry = ItemRegistry.instance
            val addCustomLinkListMenuIndex = categoryIndex + 1
            addCustomLinkListMenu(this@SidebarViewModel, itemRegistry.items.size + addCustomLinkListMenuIndex)
        }

        // Does nothing when the activity menu is switched off or the list is empty. Otherwise each
        // activity becomes a NavigationItem that opens ActivityDetailActivity with its id under
        // "activityId". They are grouped in one SideBarActivity titled with the menu title. If
        // nextList is null, the safe call drops the items.
        override fun onActivitiesLoaded(activity: ArrayList<ActivityListData>) {
            if (!activityMenuState.enabled) return
            if (activity.size <= 0) return

            val sideBarActivity = SideBarActivity(activityMenuState.title)
            for (activityListData in activity) {
                val data = Bundle()
                data.putInt("activityId",
                        activityListData.activityId)
                val item = NavigationItem(activityListData.activityName,
                        ActivityDetailActivity::class.java.name, data)
                sideBarActivity.nextList?.add(item)
            }

            val caption = activityMenuState.caption
            // Position 0 holds the LoadingItem, so the block goes right after it. Every insert
            // before the category spot moves that spot down, hence the increments. Example:
            // categoryIndex 5 becomes 6, then 7 with a caption.
            sidebarItemList.add(1, sideBarActivity)
            categoryIndex++
            if (!caption.isNullOrEmpty()) {
                // Also inserted at 1, so the caption ends up above the activity block.
                sidebarItemList.add(1, SectionTitleItem(caption))
                categoryIndex++
            }
        }

        override fun onPromotionsLoaded(list: ArrayList<Promotion>) {
            promotionHelper.updatePromotions(list)
        }

        // Acts only while the coupon preference "com.coupon.is.firstdownload.picked" is false, and
        // then resets CouponCache even when it returns early later. A found coupon that is
        // disabled or has count_limit <= usage_limit ends here; for example 10 and 10 returns,
        // while 10 and 3 goes on. A badge "N" is set only when the coupon exists, count_limit > 0
        // and PhpCouponHelper reports it available.
        override fun onPhpCouponsLoaded(couponList: PhpCouponList) {
            val phpCoupon = couponList.feed
            val sp = promotionSPHelper.sharedPreferences
            if (!sp.getBoolean("com.coupon.is.firstdownload.picked", false)) {
                CouponCache.get().reset()

                val phpCouponHelper = PhpCouponHelper
                val coupon = phpCouponHelper.findCoupon(phpCoupon)
                if (coupon != null) {
                    if (!coupon.coupon.isEnabled || coupon.coupon.count_limit <= coupon.coupon.usage_limit) {
                        return
                    }
                }
                if (coupon != null && coupon.coupon.count_limit > 0 && phpCouponHelper.isAvailable(coupon)) {
                    // Mark the coupon list entry with a badge
                    val index = mutableSidebarItems.value?.indexOfFirst {
                        "CouponListDestinationStore" == it.navigateName
                    } ?: -1
                    // The badge changes the item in place, and no new LiveData value is set. When
                    // no item has that navigateName, nothing happens.
                    if (index != -1) {
                        mutableSidebarItems.value?.get(index)?.setBadge("N")
                    }
                }
            }
        }

        override fun onLoadFailed() {
            mutableErrorEvent.value = Event(true)
        }
    }

    /**
     * Both queries run on every call. The sidebar query runs only when at least one part is still
     * missing, and eCoupons count only while the config enables them and the repository has not
     * loaded them. Both subscriptions are collected in repo.disposables, not in a container of
     * this view model.
     */
    fun loadSidebarData() {
        val repo = sidebarRepo
        val apisListener = listener
        val fetchECoupons = ConfigHolder.getInstance().isECouponEnabled() && !repo.couponsLoaded
        val hasFetchedCategories = repo.categoriesLoaded
        val disposables = repo.disposables
        // Query only the sidebar parts that have not been fetched yet
        if (!hasFetchedCategories || !repo.activitiesLoaded || !repo.promotionsLoaded ||
                !repo.attributesLoaded || !repo.phpCouponsLoaded || fetchECoupons) {
            // Each flag asks for one section only when it is still missing, in this order:
            // categories, attributes, activities, eCoupons, promotions, PHP coupons.
            val query = Android_getSidebarQuery(
                    AppConfig.getShopId(), 0, "", false,
                    !hasFetchedCategories, !repo.attributesLoaded, !repo.activitiesLoaded,
                    fetchECoupons, !repo.promotionsLoaded, !repo.phpCouponsLoaded)
            // The response is wrapped as a result, its errors are mapped, and then it is parsed,
            // extracted and converted before reaching the main thread. The doOnError step sees a
            // failure before the subscriber's own failure handler does.
            val sidebarFlowable = TorlaNixApiClient.queryCdn(query)
                    .mapToDordarenResult()
                    .mapErrors()
                    .map(ResultMapper(SidebarResponseParser))
                    .map(SidebarDataExtractor)
                    .map(SnMapper(SidebarResultConverter, 1))
                    // The listener changes the published list and live data: on the main thread.
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(SidebarDataLoadedLambda(repo, apisListener))
                    .doOnError(SidebarLoadErrorLambda(repo, apisListener))
            // Subscribes with the next, error and completion handlers in that order, all bound to
            // the same repository and listener.
            disposables.add(sidebarFlowable.subscribe(
                    SidebarLoadDoneLambda(repo, apisListener),
                    SidebarLoadFailLambda(repo, apisListener),
                    ListenerRunAction(apisListener)))
        }

        // This local listener shadows the class field and only receives the referee toggle result
        // or its error.
        val listener = RefereeItemToggleListener(this)
        val refereeToggleQuery = Android_remoteConfig_getSidebarRefereeToggleQuery(AppConfig.getShopId())
        val refereeToggleFlowable = TorlaNixApiClient.queryCdn(refereeToggleQuery)
                .mapToDordarenResult()
                .mapErrors()
                .map(SidebarRefereeToggle.instance)
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(refereeToggleFlowable.subscribe(
                FunctionConsumer(BooleanResultLambda(listener)),
                RefereeErrorLambda(listener)))
    }

    /**
     * Mutable holder for the activity menu's switch, title and caption, all taken from the CMS
     * attributes.
     */
    private class ActivityMenuState {
        var enabled: Boolean = false
        var title: String? = null
        var caption: String? = null
    }

    /**
     * Inserts a section title at addPosition and each first-level link at the following positions.
     * Example: position 9 with two links gives the title at 9 and the links at 10 and 11. Nothing
     * is added when the menu or its first-level list is null or empty. ArrayList.add(index, item)
     * requires addPosition to be between 0 and the list size.
     */
    private fun addCustomLinkListMenu(vm: SidebarViewModel, addPosition: Int) {
        val cmsSidebarInfoAttr = vm.cmsSidebarInfoAttributes
        val customLinkListMenu: CustomMenu? = cmsSidebarInfoAttr.customLinkListMenu
        var addCustomLinkListMenuIndex = addPosition
        if (customLinkListMenu != null &&
                customLinkListMenu.customSideBarFirstLevel != null &&
                !customLinkListMenu.customSideBarFirstLevel.isEmpty()) {
            with(vm.sidebarItemList) {
                add(addCustomLinkListMenuIndex, SectionTitleItem(customLinkListMenu.title.text))
                for (customSideBarFirstLevel in customLinkListMenu.customSideBarFirstLevel) {
                    addCustomLinkListMenuIndex++
                    add(addCustomLinkListMenuIndex, CustomLinkItem(customSideBarFirstLevel))
                }
            }
        }
    }

    /**
     * Reads the stored guid, fetches referee info, and publishes it only when its returnCode
     * equals ReturnCode.API0001 as a string. Other codes leave refereeInfo unchanged.
     */
    fun checkRefereeMan(forceRefresh: Boolean) {
        viewModelScope.launch {
            try {
                //get guid
                val guid = PreferenceStore().getString("com.torlanix.app.guid")
                val refereeInfo = sidebarRepo.fetchWithParams(guid, forceRefresh)
                if (ReturnCode.API0001.toString() == refereeInfo.returnCode) {
                    mutableRefereeInfo.value = refereeInfo
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope still stops the coroutine instead of
                // being reported as a failure.
                throw e
            } catch (e: Throwable) {
                // Any other failure is reported and swallowed, and refereeInfo keeps its earlier
                // value.
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Sets LiveData values directly, so the caller must be on the main thread. If createLink
     * throws, the exception goes to the caller and the two following assignments are skipped.
     */
    suspend fun createShortLink(link: String) {
        mutableShortLinkLoading.value = true
        val shortLink = LinkCreator.createLink(LinkRequest(link))
        mutableShortLink.value = shortLink
        mutableShortLinkLoading.value = false
    }

    /**
     * Rebuilds the list from scratch: LoadingItem first, then the sections named in
     * AppConfig.sidebarSections, then a fixed tail of invite code, About, share, shop info, CRM
     * code, settings and the optional language and currency switches. Section names other than
     * RetailStore, InfoModule and Category are ignored.
     */
    fun buildSidebarItems(showSwitchLang: Boolean, showSwitchCurrency: Boolean) {
        mutableSidebarItems.value?.clear()
        sidebarItemList.clear()
        val sidebarItemList = sidebarItemList
        sidebarItemList.add(LoadingItem())

        val sections = AppConfig.sidebarSections
        for (section in sections) {
            when (section) {
                "RetailStore" -> {
                    var isSectionAdded = false
                    // Taken before the section's items are added, so the title can be inserted
                    // ahead of them. Example: size 3, two items at 3 and 4, then the title at 3
                    // pushes them to 4 and 5.
                    val sectionStartIndex = sidebarItemList.size

                    // > RewardPoint ---------------------------------------
                    if (AppConfig.isModuleEnabled(ModuleType.LocationWizard)) {
                        val bundle = Bundle()
                        bundle.putInt("rewardpointFragment.tab.key", 0)
                        sidebarItemList.add(NavigationItem(AppStrings.sidebar_item_rewardpoint,
                                RewardPointListFragment::class.java.name, bundle))
                        isSectionAdded = true
                    }
                    // > Store Info --------------------------------------
                    if (AppConfig.isPhysicalStoreEnabled()) {
                        sidebarItemList.add(NavigationItem(AppStrings.sidebar_item_physicalstore_info,
                                O2OLocationListFragment::class.java.name, Bundle()))
                        isSectionAdded = true
                    }
                    // > Store -------------------------------------------
                    if (!AppConfig.isHideStore() && AppConfig.isStoreShown() && AppConfig.isRetailStoreEnabled()) {
                        sidebarItemList.add(StoreInfoItem(Bundle()))
                        isSectionAdded = true
                    }
                    // > Reward ------------------------------------------
                    if (AppRegion.fromCode(AppConfig.getRegionCode()) === AppRegion.Tw &&
                            AppConfig.rewardPointEnabled) {
                        sidebarItemList.add(RewardItem(Bundle()))
                        isSectionAdded = true
                    }

                    // A section title appears only when at least one item was added under it.
                    if (isSectionAdded) {
                        sidebarItemList.add(sectionStartIndex, SectionTitleItem(AppStrings.sidebar_section_store))
                    }
                }
                "InfoModule" -> {
                    var isSectionAdded = false
                    val sectionStartIndex = sidebarItemList.size
                    // > Article -------------------------------------------
                    if (AppConfig.isModuleEnabled(ModuleType.Article)) {
                        sidebarItemList.add(ArticleTypeItem(ArticleType.Article))
                        isSectionAdded = true
                    }
                    if (AppConfig.isModuleEnabled(ModuleType.Album)) {
                        sidebarItemList.add(ArticleTypeItem(ArticleType.Album))
                        isSectionAdded = true
                    }
                    if (AppConfig.isModuleEnabled(ModuleType.Video)) {
                        sidebarItemList.add(ArticleTypeItem(ArticleType.Video))
                        isSectionAdded = true
                    }
                    if (AppConfig.isModuleEnabled(ModuleType.FacebookPage)) {
                        val fanPageBundle = Bundle()
                        // The web variant opens a URL built from the module id; the other variant
                        // sets the flag "bundle.ismodifytitle" for FanPageFragment.
                        if (AppConfig.isFanPageWeb()) {
                            // if FanPageWeb flag is on, go to FanPageWebFragment
                            fanPageBundle.putString("com.torlanix.extra.url",
                                    "https://www.facebook.com/" + AppConfig.getModuleInfo(ModuleType.FacebookPage)?.id)
                            sidebarItemList.add(FragmentItem(FanPageWebFragment::class.java.name, fanPageBundle))
                        } else {
                            fanPageBundle.putBoolean("bundle.ismodifytitle", true)
                            sidebarItemList.add(FragmentItem(FanPageFragment::class.java.name, fanPageBundle))
                        }
                        isSectionAdded = true
                    }

                    if (isSectionAdded) {
                        sidebarItemList.add(sectionStartIndex,
                                SectionTitleItem(AppStrings.sidebar_section_recommendation))
                    }
                }
                "Category" -> categoryIndex = sidebarItemList.size
            }
        }

        val inviteCodeSettings = InviteCodeSettings(AppContextHolder.getApplication())
        // The invite code title and entry are added only when the settings enable the entrance.
        if (inviteCodeSettings.isEntranceEnabled) {
            sidebarItemList.add(SectionTitleItem(AppStrings.invite_code_sidebar_entrance_section_title))

            sidebarItemList.add(NavigationItem(
                AppStrings.invite_code_sidebar_entrance_item_title,
                InviteCodeFragment::class.java.name,
                Bundle()
            ))
        }

        // > About ---------------------------------------------------
        sidebarItemList.add(SectionTitleItem(AppStrings.sidebar_section_about))
        sidebarItemList.add(AboutItem(Bundle()))

        // > Share ---------------------------------------------------
        sidebarItemList.add(NavigationItem(AppStrings.sidebar_badges_qrcode, "ShareWithBadge", Bundle()))

        // > About shop ---------------------------------------------------
        val aboutShopTitle = if (AppConfig.getShopInfoVersion() == 2) AppStrings.sidebar_shop_info_wording_v2 else AppStrings.sidebar_item_aboutus
        sidebarItemList.add(NavigationItem(aboutShopTitle, ShopInformationTabFragment::class.java.name, Bundle()))

        // The CRM code entry is shown only when the stored code is neither null nor empty.
        if (!prefs.sharedPreferences.getString("com.torlanix.shop.onlineCRMCode", null).isNullOrEmpty()) {
            sidebarItemList.add(CrmCodeItem())
        }
        // Settings ---------------------------------------------------
        sidebarItemList.add(NavigationItem(AppStrings.sidebar_item_settings,
                SettingsFragment::class.java.name, Bundle()))
        if (showSwitchLang) {
            sidebarItemList.add(SwitchLangItem(SwitchLangFragment::class.java.name))
        }
        if (showSwitchCurrency) {
            sidebarItemList.add(SwitchCurrencyItem(SwitchCurrencyFragment::class.java.name))
        }

        // Publishes the working list itself rather than a copy, which is what lets the listener's
        // later inserts show through sidebarItems.
        mutableSidebarItems.value = sidebarItemList
    }

    /**
     * Expands the item at position only once; an already expanded item is left unchanged. The
     * children are inserted directly after it, each wrapped according to asType: 10, 18 and 19
     * pick ChildItem with 0, ExpandableChildItem and BadgeItem, and any other value picks plain
     * ChildItem. Example: position 4 with 3 children fills 5 to 7, and the old item at 5 moves to
     * 8. position must be a valid index, and the inserts do not set a new LiveData value.
     */
    fun expandChildren(position: Int, asType: Int, childList: List<SideBarItem>) {
        val itemList = sidebarItems.value
        itemList?.let {
            val item = it[position]
            if (!item.expend) {
                item.expend = true
                var index = position + 1
                for (i in childList.indices) {
                    when (asType) {
                        10 -> sidebarItems.value?.add(
                                index + i,
                                ChildItem(childList[i], 0))
                        18 -> sidebarItems.value?.add(
                                index + i,
                                ExpandableChildItem(childList[i]))
                        19 -> sidebarItems.value?.add(
                                index + i,
                                BadgeItem(childList[i]))
                        else -> sidebarItems.value?.add(
                                index + i,
                                ChildItem(childList[i]))
                    }
                }
            }
        }

    }
}
