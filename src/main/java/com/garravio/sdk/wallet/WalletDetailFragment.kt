/*
 * Builds a credit card's instalment page in code, with no layout file: a vertical white column
 * holding a toolbar, a header line, one line per bank and a tappable entry. The banks come from
 * the session's payment-method settings, and each one becomes a label through BankLabelFormatter.
 * The entry opens the card-entry page with this page's own "param1" argument, the Instalment
 * transform and the session's page URL. The settings are read only while the view is created, so
 * later changes show only when it is created again.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.BankLabelFormatter
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.TransitionMode
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.navigateToWithDefaults
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.BannerState as StringIds

/**
 * A credit card's instalments (argument "param1": the card's id): the shop's banks that offer
 * instalments with their counts, and the entry that turns them on for the card on its
 * card-entry page.
 */
class WalletDetailFragment : Fragment() {
    /**
     * Resolved on first use, while the bank lines are built.
     */
    private val session = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(android.graphics.Color.WHITE) }
        val toolBar = SimpleToolBar(context)
        toolBar.setTitle(getString(StringIds.open_instalment_title))
        toolBar.setNavigationButton(DrawableRes2.icon_common_back, ContextCompat.getColor(context, ColorRes.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        page.addView(toolBar)
        // Each call adds its TextView to the page right away, so lines appear in the order of the
        // calls. The padding is given in pixels.
        fun line(text: CharSequence) = TextView(context).apply { this.text = text; setPadding(48, 24, 48, 24) }.also(page::addView)
        line(getString(StringIds.instalment_accept_cards))
        // With no settings or no banks, the page shows only the header and the entry.
        val banks = session.value.settingsState.value?.paymentMethodSetting?.instalmentSupportedBanksWithPeriod.orEmpty()
        banks.map(BankLabelFormatter(this)).forEach { line(it) }
        // The entry reuses the title text and is made to look like a link by its colour and click
        // listener.
        line(getString(StringIds.open_instalment_title)).apply {
            setTextColor(0xFF1976D2.toInt())
            setOnClickListener {
                // If this page got no "param1", the card-entry page gets a null card id.
                requireActivity().navigateToWithDefaults(
                    AddCreditCardFragment(),
                    bundleOf("param1" to arguments?.getString("param1"), "param2" to ListItemTransform.Instalment.name, "param3" to session.value.buildPageUrl()),
                    TransitionMode.AddStack,
                )
            }
        }
        return page
    }
}
