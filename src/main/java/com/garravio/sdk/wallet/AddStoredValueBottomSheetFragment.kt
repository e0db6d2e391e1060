/*
 * Shows a bottom sheet with one row for each of the user's stored-value payment methods. A
 * coroutine fills it in after the view exists, loading the methods through
 * WalletActivityViewModel. Each row shows the card number when the pay data is
 * StoredValuePayTypeData and the uuid otherwise. Tapping a row passes that uuid to
 * StoredValueFunction and closes the sheet.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.DialogShower
import kotlinx.coroutines.launch
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.ViewModelFactoryProvider

/** The user's stored-value cards to pick from; a pick opens it through the passcode gate (StoredValueFunction). */
class AddStoredValueBottomSheetFragment : BottomSheetDialogFragment() {
    private val viewModel by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * Starts as an empty column; rows are added only once the load returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast depends on onCreateView returning a LinearLayout.
        val list = view as LinearLayout
        val padding = (16 * resources.displayMetrics.density).toInt()
        // The view lifecycle scope cancels the load if the sheet's view is destroyed before the
        // result arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // Same stored-value query as the manage page, with empty strings standing in for a
            // missing token or uuid.
            val outcome = viewModel.repo.loadWithDefaults(viewModel.token.orEmpty(), viewModel.currentUser()?.uuid.orEmpty(), "StoredValue")
            // An empty method list leaves the sheet blank, with no message.
            viewModel.handleOutcome(outcome, {}) { methods ->
                methods.paymentMethods.forEach { method ->
                    list.addView(TextView(requireContext()).apply {
                        text = (method.payTypeData as? StoredValuePayTypeData)?.cardNumber ?: method.uuid
                        setPadding(padding, padding, padding, padding)
                        setOnClickListener {
                            // StoredValueFunction is called before dismiss, while the sheet is
                            // still attached.
                            StoredValueFunction(this@AddStoredValueBottomSheetFragment).invoke(method.uuid)
                            dismiss()
                        }
                    })
                }
            }
        }
    }

    companion object {
        fun show(fragment: Fragment) {
            // Shown on the activity's fragment manager under a fixed tag.
            DialogShower.show(AddStoredValueBottomSheetFragment(), fragment.requireActivity().supportFragmentManager, "stored.value.request")
        }
    }
}
