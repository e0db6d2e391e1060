package sidebar2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.main.ui.PreferenceStore
import app.wallet.ui.WalletAccountBase
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletResult
import com.garravio.sdk.wallet.VerifyMode
import events.Event
import hi.SidebarContent
import ii.LayoutTemplateItem
import kotlinx.coroutines.launch
import livedata.MutableLiveData2
import login.LoginState
import sidebar3.SidebarRepo
import sidebarmodel.SidebarContentLayer

/**
 * The multi-layer sidebar's second layer: the content of the row selected in the first layer, the
 * brands recommended for a shown category, the sub-categories unfolded, and the wallet entry.
 */
class MultiLayerContentViewModel(val repo: SidebarRepo) : ViewModel() {
    /** The brands of the category shown. */
    val contentLiveData = MutableLiveData<SidebarContentLayer>()

    /** The content shown: the selected first-layer row's. */
    val sections: LiveData<SidebarContent?> = repo.sidebarState.asLiveData()

    /** The ids of the unfolded sub-categories; a new content folds them all. */
    val selectedSection = MutableLiveData<Set<Int>>(emptySet())

    /** A link to open: a brand's, a category's, or one of a link list. */
    val contentSelectionEvent = MutableLiveData2<String>()

    /** The wallet needs a signed-in member: the login screen opens. */
    val contentLoginEvent = MutableLiveData2<Event<Boolean>>()

    /** The wallet opens with this account. */
    val selectPayTypeEvent = MutableLiveData2<WalletAccountBase>()

    /** The page the wallet sent the member to when it closed. */
    val galleryState = MutableLiveData2<String>()

    /** The error the wallet closed with. */
    val storeDetail = MutableLiveData2<String>()

    /** The observed second-layer title, login and cancel events; nothing in the sidebar sets them. */
    val storeDetailHeader = MutableLiveData2<String>()
    val blurLoginEvent = MutableLiveData2<Event<Boolean>>()
    val blurCancelEvent = MutableLiveData2<Event<Boolean>>()

    init {
        viewModelScope.launch {
            repo.sidebarState.collect { content ->
                selectedSection.value = emptySet()
                // A category's brands come from the cache or the backend.
                if (content is SidebarContent.CustomLayer) ContentCustomItemCoroutine(true, this@MultiLayerContentViewModel, content).run()
            }
        }
    }

    /** A sub-category with sub-categories of its own unfolds or folds; any other opens its sale pages. */
    fun onCategoryClick(id: Int, hasChildren: Boolean) {
        val unfolded = selectedSection.value.orEmpty()
        if (hasChildren) {
            selectedSection.value = if (id in unfolded) unfolded - id else unfolded + id
        } else {
            contentSelectionEvent.value = "com.torlanix.base.router.args.SalePageListFragment?categoryId=$id"
        }
    }

    fun onLinkClick(url: String) {
        contentSelectionEvent.value = url
    }

    fun onBrandClick(brand: LayoutTemplateItem) {
        brand.numIID?.let { contentSelectionEvent.value = it }
    }

    /** The wallet entry: the member's wallet, or the login screen first. */
    fun onWalletClick() {
        if (LoginState.isLoggedIn()) {
            selectPayTypeEvent.value = WalletInfo(PreferenceStore().getMemberCode(), VerifyMode.Manage, true, false)
        } else {
            contentLoginEvent.value = Event(true)
        }
    }

    /** Where the wallet closed: the page it sends the member to, or its error. */
    fun onWalletResult(result: WalletResult) {
        when {
            result.redirectUrl.isNotEmpty() -> galleryState.value = result.redirectUrl
            result.errorMessage.isNotEmpty() -> storeDetail.value = result.errorMessage
        }
    }
}
