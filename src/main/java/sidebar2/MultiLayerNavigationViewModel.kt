/*
 * Holds the LiveData state for multi-layer sidebar navigation. buildSectionItems assembles a
 * first-layer list from the section names in AppConfig.sidebarSections. refresh either republishes
 * the first layer stored in SidebarStatusStore or builds a new one, and in both cases it launches
 * InitApiSidebarCoroutine. setFirstLayer writes the store and firstLayerLiveData together so that
 * they hold the same state.
 */
package sidebar2

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import events.Event
import kotlinx.coroutines.launch
import livedata.MutableLiveData2
import com.torlanix.base.config.ModuleType
import navigation.NavigationEvent
import com.torlanix.promotion.PromotionHelper
import app.main.ui.AppStrings
import sidebar.SidebarItem
import sidebar3.SidebarRepo
import sidebar3.SidebarStatusStore
import sidebar.model.AnalyticsInfo
import sidebar.ShareType as BarcodeType
import hi.SidebarPage as FirstLayerState
import sidebarmodel.SidebarContentTypes
import sidebartype.SidebarType

class MultiLayerNavigationViewModel(
    val repo: SidebarRepo,
    val listGenerator: MultiLayerListGenerator
) : ViewModel() {
    val firstLayerLiveData = MutableLiveData<FirstLayerState>()
    val secondLayerLiveData = MutableLiveData<AnalyticsInfo>()
    val stateHolder = PromotionHelper()
    val navigationEvents = MutableLiveData2<NavigationEvent>()
    val titleEvents = MutableLiveData2<String>()
    val barcodeEvents = MutableLiveData2<BarcodeType>()
    val titleSource = MutableLiveData<String>()
    /**
     * title refers to the same object as titleSource, so a write through either name reaches every
     * observer; the same applies to the later pairs.
     */
    val title: MutableLiveData<String> = titleSource
    val loginRequiredSource = MutableLiveData<Event<Boolean>>()
    val loginRequiredEvent: MutableLiveData<Event<Boolean>> = loginRequiredSource
    val navigationSource = MutableLiveData<SidebarRefereeInfo>()
    val navigation: MutableLiveData<SidebarRefereeInfo> = navigationSource
    val requireLoginSource = MutableLiveData<Boolean>()
    val requireLogin: MutableLiveData<Boolean> = requireLoginSource
    val loginPromptSource = MutableLiveData<Event<Boolean>>()
    val loginPrompt: MutableLiveData<Event<Boolean>> = loginPromptSource
    val refereeLoadingSource = MutableLiveData<Boolean>()
    val refereeLoading: MutableLiveData<Boolean> = refereeLoadingSource

    /**
     * Sections are appended in the order AppConfig.sidebarSections lists them, and unknown names
     * add nothing. For example, ["RetailStore", "Category"] with only the physical store enabled
     * gives [store header, physical store item, then the given items].
     */
    fun buildSectionItems(items: List<SidebarItem?>?): ArrayList<SidebarItem> {
        val list = arrayListOf<SidebarItem>()

        // A non-empty section gets its header in front before it is appended
        fun addRecommendSection(
            factory: StoredValueViewModel,
            items: ArrayList<SidebarItem>
        ) {
            // The header goes to index 0 so that it precedes its items, and an empty section adds
            // nothing at all, including no header. The passed list is modified in place.
            if (items.isNotEmpty()) {
                items.add(
                    0,
                    StoredValueViewModel.createSectionHeader(
                        factory.context.getString(AppStrings.sidebar_section_recommendation)
                    )
                )
            }
            list.addAll(items)
        }

        // Works the same way as the recommendation section but uses the store header text.
        fun addStoreSection(
            factory: StoredValueViewModel,
            items: ArrayList<SidebarItem>
        ) {
            if (items.isNotEmpty()) {
                items.add(
                    0,
                    StoredValueViewModel.createSectionHeader(
                        factory.context.getString(AppStrings.sidebar_section_store)
                    )
                )
            }
            list.addAll(items)
        }

        AppConfig.sidebarSections.forEach { m ->
            when (m) {
                "InfoModule" -> {
                    val items2 = arrayListOf<SidebarItem>().apply {
                        val factory = listGenerator.storedValue
                        // Info items keep a fixed order: article, album, video, then fan page, and
                        // each appears only when its module is enabled.
                        if (AppConfig.isModuleEnabled(ModuleType.Article)) {
                            add(factory.createInfoItem(SidebarType.Article))
                        }
                        if (AppConfig.isModuleEnabled(ModuleType.Album)) {
                            add(factory.createInfoItem(SidebarType.Album))
                        }
                        if (AppConfig.isModuleEnabled(ModuleType.Video)) {
                            add(factory.createInfoItem(SidebarType.Video))
                        }
                        if (AppConfig.isModuleEnabled(ModuleType.FacebookPage)) {
                            add(
                                if (AppConfig.showFacebookPageInApp()) {
                                    val intent = Bundle()
                                    intent.putString(
                                        "com.torlanix.extra.url",
                                        "https://www.facebook.com/${AppConfig.getModuleInfo(ModuleType.FacebookPage)?.id}"
                                    )
                                    factory.createContentItem(
                                        factory.context.getString(AppStrings.sidebar_item_fanpage),
                                        SidebarContentTypes.FanpageApp
                                    )
                                } else {
                                    Bundle().apply {
                                        putBoolean("bundle.ismodifytitle", true)
                                    }
                                    factory.createContentItem(
                                        factory.context.getString(AppStrings.sidebar_item_fanpage),
                                        SidebarContentTypes.FanpageWeb
                                    )
                                }
                            )
                        }
                    }
                    // The header text comes from the same storedValue factory that built the
                    // items.
                    addRecommendSection(
                        this@MultiLayerNavigationViewModel.listGenerator.storedValue,
                        items2
                    )
                }
                "RetailStore" -> {
                    val items2 = arrayListOf<SidebarItem>().apply {
                        val factory = listGenerator.storedValue
                        if (AppConfig.isModuleEnabled(ModuleType.LocationWizard)) {
                            add(factory.createContentItem(factory.context.getString(AppStrings.sidebar_item_rewardpoint), SidebarContentTypes.RewardPoint))
                        }
                        if (AppConfig.isPhysicalStoreEnabled()) {
                            add(factory.createContentItem(factory.context.getString(AppStrings.sidebar_item_physicalstore_info), SidebarContentTypes.PhysicalStore))
                        }
                        // The member barcode needs three conditions: the barcode is not hidden,
                        // membership is enabled and a member card exists.
                        if (!AppConfig.isMemberBarcodeHidden() && AppConfig.isMembershipEnabled()) {
                            if (AppConfig.hasMemberCard()) {
                                add(factory.createBarcodeItem(factory.context.getString(AppStrings.sidebar_item_member_barcode), BarcodeType.MemberBarCode))
                            }
                        }
                        // The e-invoice carrier item needs both the e-invoice module and the
                        // carrier flag to be true.
                        if (AppConfig.isEInvoiceEnabled() && AppConfig.eInvoiceCarrierEnabled.value as Boolean) {
                            add(factory.createBarcodeItem(factory.context.getString(AppStrings.sidebar_e_invoice_carrier_title), BarcodeType.EInvoiceBarCode))
                        }
                    }
                    addStoreSection(listGenerator.storedValue, items2)
                }
                "Category" -> {
                    // Category entries are appended as given, with no header, so refresh's empty
                    // list contributes nothing here.
                    list.addAll(items as Collection<SidebarItem>)
                }
            }
        }
        return list
    }

    fun refresh(
        isFresh: Boolean,
        isAdMob: Boolean
    ) {
        // The stored first layer is reused only while its selected item is still in it
        val cache = with(SidebarStatusStore) {
            currentSidebar?.let {
                // A stored state with no selection is never reused, because the filtered list
                // contains no nulls.
                if (it.items.filterIsInstance<SidebarItem.NormalItem>().contains(it.selected)) it else null
            }
        }

        if (cache != null) {
            // The stored state is republished as is; setFirstLayer is not called, so the store
            // stays unchanged.
            firstLayerLiveData.value = SidebarStatusStore.currentSidebar
        } else {
            // The rebuilt list holds the config sections first, then the generator's items.
            val allSidebarItems = arrayListOf<SidebarItem>().apply {
                addAll(buildSectionItems(emptyList()))
                addAll(listGenerator.generate(isFresh, isAdMob, false))
            }
            // The rebuilt list is published only when the LiveData has no items yet; otherwise the
            // current list stays on screen.
            if (firstLayerLiveData.value?.items.isNullOrEmpty()) {
                setFirstLayer(allSidebarItems, null)
            }
        }
        // The API load runs on both branches, whether the cache was used or not.
        viewModelScope.launch {
            InitApiSidebarCoroutine(true, this@MultiLayerNavigationViewModel, isFresh, isAdMob).run()
        }
    }

    fun onContentSelected(item: SidebarItem.NormalItem?) {
        // A null item sets the repository's sidebar state to null.
        repo.sidebarState.value = item?.content
    }

    /**
     * A null argument keeps the current value for that part; for example, setFirstLayer(null,
     * item) changes only the selection and keeps the list. The state is stored first and then read
     * back, so the store and the LiveData hold the same object.
     */
    fun setFirstLayer(list: List<SidebarItem>?, selected: SidebarItem.NormalItem?) {
        firstLayerLiveData.value = with(repo) {
            SidebarStatusStore.currentSidebar = FirstLayerState(
                list ?: firstLayerLiveData.value?.items ?: emptyList<SidebarItem>(),
                selected ?: firstLayerLiveData.value?.selected
            )
            SidebarStatusStore.currentSidebar
        }
    }
}
