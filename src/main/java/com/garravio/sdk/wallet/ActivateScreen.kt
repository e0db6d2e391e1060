/*
 * Builds the wallet manage page in code: a vertical column with a close toolbar, one tappable row
 * for each entry of LazyItemComposables.toolItems, and a last stored-value row. Menu rows pass
 * their item type to ManageNavigateReference. The stored-value row loads the user's stored-value
 * methods through WalletActivityViewModel and passes the first method's uuid, or null when there
 * are none, to StoredValueFunction.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.finishWithResult
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * The wallet home: its manage menu, each entry opening its target through ManageNavigateReference, and the
 * user's stored-value card, opened through the passcode gate (StoredValueFunction).
 */
class ActivateScreen : Fragment() {
    /**
     * Created on first use in openStoredValue, from the store and factory that the providers
     * supply.
     */
    internal val viewModelLazy = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(android.graphics.Color.WHITE) }
        val toolBar = SimpleToolBar(context)
        toolBar.setTitle(getString(StringIds.wallet_manage_title))
        toolBar.setNavigationButton(DrawableRes2.icon_common_close, ContextCompat.getColor(context, ColorRes.black_900)) {
            // Closing ends the activity with a Cancel result, not a plain finish.
            requireActivity().finishWithResult(DialogMessage.Cancel)
        }
        page.addView(toolBar)
        // 16dp in pixels, for example 32 px at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // A single navigator serves every menu row.
        val navigate = ManageNavigateReference(this)
        LazyItemComposables.toolItems.forEach { item ->
            page.addView(TextView(context).apply {
                text = getString(item.titleId)
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                setOnClickListener { navigate(item.type) }
            })
        }
        page.addView(TextView(context).apply {
            text = getString(StringIds.manage_stored_value_section_title)
            textSize = 16f
            setPadding(padding, padding, padding, padding)
            setOnClickListener { openStoredValue() }
        })
        return page
    }

    /** Opens the user's stored-value card, or tells that there is none. */
    private fun openStoredValue() {
        val viewModel = viewModelLazy.value
        viewLifecycleOwner.lifecycleScope.launch {
            // A missing token or user uuid becomes an empty string, and the call is still made.
            val outcome = viewModel.repo.loadWithDefaults(viewModel.token.orEmpty(), viewModel.currentUser()?.uuid.orEmpty(), "StoredValue")
            // The empty lambda leaves the first outcome callback with nothing to do, so that
            // outcome shows nothing here.
            viewModel.handleOutcome(outcome, {}) { methods ->
                StoredValueFunction(this@ActivateScreen).invoke(methods.paymentMethods.firstOrNull()?.uuid)
            }
        }
    }
}
