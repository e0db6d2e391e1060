/*
 * Builds a vertical list of text rows from the frequently used page data. On attach it gets a
 * shared view model from the view tree, observes its page data and starts a load when there is no
 * data yet. Each new page rebuilds every row. The wallet row calls a listener that the host sets
 * through setOnWalletItemClick.
 */
package sidebarui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import g7.CustomUIPageUseCase
import kotlinx.coroutines.launch
import sidebar3.FrequentlyUsedViewModel
import sidebar3.GetPageDataCoroutine

/**
 * The sidebar's frequently used page, the shop's own layout of it: its title and entries, each
 * opening its link, and the wallet entry.
 */
class FrequentlyUsedView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Null until the host sets it; a wallet tap before that does nothing.
     */
    private var onWalletClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnWalletItemClick(listener: () -> Unit) {
        onWalletClick = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner in the view tree, nothing is observed or loaded.
        val owner = findViewTreeLifecycleOwner() ?: return
        // The store owner is asserted non-null. The factory runs only when the store has no
        // FrequentlyUsedViewModel yet, so a reattach reuses the same instance and its data.
        val viewModel = ViewModelProvider(findViewTreeViewModelStoreOwner()!!, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FrequentlyUsedViewModel(CustomUIPageUseCase()) as T
        })[FrequentlyUsedViewModel::class.java]
        viewModel.pageDataLiveData.observe(owner) { show(it) }
        // Loads only while pageData has no value, so a reattach with data already present does not
        // reload.
        if (viewModel.pageData.value == null) viewModel.viewModelScope.launch { GetPageDataCoroutine(true, viewModel).getPageData() }
    }

    private fun show(page: CustomUIPageDataWrapper) {
        // Clears the old rows so that repeated emissions do not stack duplicates.
        removeAllViews()
        // The title row is given an empty click action.
        addView(row(page.title, 0xFF757575.toInt()) {})
        page.items.forEach { item ->
            addView(row(item.title, 0xFF212121.toInt()) { MultiLayerNavigationFragment.handleLink(findFragment(), item.link) })
        }
        // A blank configured wallet title falls back to the string resource.
        addView(row(AppConfig.getWalletTitle().ifBlank { context.getString(R.string.wallet_manage_title) }, 0xFF212121.toInt()) {
            onWalletClick?.invoke()
        })
    }

    private fun row(text: String, color: Int, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        // These padding values are raw pixels, not dp.
        setPadding(32, 12, 32, 12)
        setOnClickListener { onClick() }
    }
}
