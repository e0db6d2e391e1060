/*
 * Shows the user's credit cards in a Compose list inside an inflated layout, and mirrors the view
 * model's LiveData into that list, a progress bar, toasts, navigation and error dialogs. The cards
 * pass from viewModel.cards into the Compose state cards, and each change of that state redraws
 * the list. The callables built in onViewCreated are handed to every row. One-shot values
 * (cardEntryUrl, errorLiveData) are reset to null once handled. A passcode grant that comes back
 * as a fragment result starts a delete, and a card added on the card-entry page reloads the list.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.AddCardEntry
import app.wallet.ui.ColorRes
import app.wallet.ui.ComposeContentLambda
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.DrawableRes2
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.TransitionMode
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.WalletAction
import app.wallet.ui.navigateToWithDefaults
import app.wallet.ui.showErrorDialog
import com.garravio.sdk.wallet.view.SimpleToolBar
import walletcore.CreditCardManageAction
import app.wallet.ui.BannerState as StringIds

/**
 * The credit-card management screen: the user's credit cards, where a tap makes a card the default
 * and a card with instalments opens its instalment page, and the entries that add a card (the
 * default card-entry page and each extra card-bind provider's).
 */
class WalletController : Fragment() {
    /**
     * Resolved on first use through the given store and factory providers. Both viewModel's
     * factory and addEntries read its value, so it must be obtainable by onViewCreated.
     */
    private val sessionLazy = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * The factory runs only when the view model is first created in this fragment's store, and it
     * hands over the session at that moment.
     */
    val viewModel by viewModels<CreditCardManageViewModel> {
        viewModelFactory { initializer { CreditCardManageViewModel(sessionLazy.value) } }
    }

    /**
     * Null means no cards have been reported yet, which is kept apart from an empty list: only a
     * non-null empty list shows the empty text.
     */
    private val cards = mutableStateOf<List<CreditCardManageItemData>?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.fragment_credit_card_manage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolBar = view.findViewById<SimpleToolBar>(IdRes2.credit_card_manage_toolbar)
        toolBar.setTitle(getString(StringIds.credit_card_manage_title))
        toolBar.setNavigationButton(DrawableRes2.icon_common_back, ContextCompat.getColor(requireContext(), ColorRes.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val progressBar = view.findViewById<ProgressBar>(IdRes2.credit_card_manage_progressbar)
        // Built once per view and shared by every row and entry: setDefault and addCard hold the
        // view model, while openInstalment holds this fragment.
        val setDefault = SetDefaultFunction(viewModel)
        val openInstalment = OpenInstalmentFunctionReference(this)
        val addCard = CardEntryReference2(viewModel)
        // Each extra card-bind provider from the settings comes first and the default entry comes
        // last. For example, two providers give three entries with "Default" third, and missing
        // settings give only the default entry. The settings are read once here, so settings that
        // arrive later only show once the view is created again.
        val addEntries = sessionLazy.value.settingsState.value?.paymentMethodSetting?.extraCardBindProviders.orEmpty()
            .map { AddCardEntry(it.buttonDisplayedName, it.provider, it.payType) } +
            AddCardEntry(getString(StringIds.add_default_credit_card), "Default", "CreditCard")

        view.findViewById<ComposeView>(IdRes2.credit_card_manage_compose).apply {
            // Ties the composition's disposal to the view tree's lifecycle, which is the same
            // lifecycle the LiveData observers below use.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val list = cards.value
                LazyColumn {
                    // With null, neither the empty text nor any card row is drawn, only the add
                    // entries; with an empty list, the empty text comes before them.
                    if (list != null && list.isEmpty()) {
                        item { Text(getString(StringIds.credit_card_manage_empty), Modifier.padding(16.dp)) }
                    }
                    itemsIndexed(list.orEmpty()) { index, card ->
                        ComposeContentLambda(card, index, setDefault, openInstalment, DeleteCardReference(this@WalletController)).invoke()
                    }
                    // A tap passes only the entry's provider to addCard; the title is used only
                    // for display.
                    itemsIndexed(addEntries) { _, entry ->
                        Text(entry.title, Modifier.fillMaxWidth().clickable { addCard(entry.provider) }.padding(16.dp))
                    }
                }
            }
        }

        viewModel.cards.observe(viewLifecycleOwner) { cards.value = it }
        // Any value other than true, null included, hides the bar.
        viewModel.loading.observe(viewLifecycleOwner) { progressBar.visibility = if (it == true) View.VISIBLE else View.GONE }
        // Only SetDefault and Delete show a toast; any other action is ignored here.
        viewModel.actionLiveData.observe(viewLifecycleOwner) {
            if (it == CreditCardManageAction.SetDefault) {
                Toast.makeText(requireContext(), getString(StringIds.credit_card_set_default_success), Toast.LENGTH_SHORT).show()
            } else if (it == CreditCardManageAction.Delete) {
                Toast.makeText(requireContext(), getString(StringIds.credit_card_delete_success), Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.cardEntryUrl.observe(viewLifecycleOwner) { url ->
            if (url == null) return@observe
            // Resetting to null fires this observer again, and the null guard above stops it, so
            // each URL navigates only once, even for an observer added later.
            viewModel.cardEntryUrl.value = null
            // The URL goes to the card-entry page under "param3", with no card id or flow.
            requireActivity().navigateToWithDefaults(AddCreditCardFragment(), bundleOf("param3" to url), TransitionMode.AddStack)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            if (error == null) return@observe
            // Reset for the same reason as cardEntryUrl: each error is handled once, and the null
            // this sets is dropped by the guard.
            viewModel.errorLiveData.value = null
            when (error) {
                SetDefaultErrorAction.SetDefaultFail -> requireActivity().showErrorDialog(description = getString(StringIds.credit_card_set_default_fail), onClick = ResetStateAction(this))
                // Reselect shows no dialog; it only reloads the cards.
                SetDefaultErrorAction.Reselect -> viewModel.reload()
                CardEntryError.MethodNotSupport -> requireActivity().showErrorDialog(description = getString(StringIds.dialog_desc_method_unsupported))
                else -> requireActivity().showErrorDialog(description = getString(StringIds.error_dialog_system_description), onClick = SystemErrorHandler2::invoke)
            }
        }
        // The passcode gate's grant for a card to delete (DeleteCardListener).
        parentFragmentManager.setFragmentResultListener("passcode.destination", this) { _, result ->
            val uuid = result.getString("card.uuid")
            // Both checks must pass: the destination must be DeleteCard's name and a card uuid
            // must be present. A missing grant is sent as an empty string.
            if (result.getString("passcode.destination") == Destination.DeleteCard.name && uuid != null) {
                viewModel.deleteCard(uuid, result.getString("passcode.grant").orEmpty())
            }
        }
        // A card added or its instalments opened on the card-entry page shows in the list.
        listenForCardAdded { viewModel.reload() }
    }

    /** Opens the card's instalment page: the card-entry page in its Instalment flow, for that card. */
    fun handleItemAction(item: SelectableItem, action: WalletAction) {
        when (action) {
            // Uses the same bundle shape as the instalment page's entry: "param1" is the card
            // uuid, "param2" is the Instalment transform's name, and "param3" is the page URL the
            // session builds.
            WalletAction.OpenInstalment -> requireActivity().navigateToWithDefaults(
                AddCreditCardFragment(),
                bundleOf("param1" to item.uuid, "param2" to ListItemTransform.Instalment.name, "param3" to sessionLazy.value.buildPageUrl()),
                TransitionMode.AddStack,
            )
        }
    }
}
