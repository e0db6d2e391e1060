/*
 * Shows a payment failure dialog with a single button, colored by the view model's theme. onCreate
 * sets a frameless style and turns off cancelling, so back and outside touches do not close it.
 * onCreateView inflates the layout into root and wires the button, and onStart sizes the window.
 * The button dismisses the dialog, then runs clickHandler if one is set, otherwise it finishes the
 * activity with DialogMessage.Cancel.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import app.wallet.ui.FragmentViewModelStoreProvider
import com.torlanix.R
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.finishWithResult

/**
 * 支付失败弹窗。
 */
class OfflineFailDialog : DialogFragment() {
    private lateinit var root: View

    /**
     * This lookup reads root, so it must not run before onCreateView assigns root.
     */
    private val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }

    private val viewModel: WalletActivityViewModel by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )
    /**
     * When set, the button runs this once the dialog is closed, instead of finishing the wallet.
     */
    var clickHandler: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.dialog_pay_fail, container, false)
        viewModel.theme.observe(viewLifecycleOwner, Observer(ThemeUpdater(this)))
        positiveButton.setOnClickListener {
            dismiss()
            // handler() returns Unit, which is non-null, so the finishWithResult fallback runs
            // only when clickHandler is null.
            this.clickHandler?.let { handler -> handler() }
                ?: requireActivity().finishWithResult(DialogMessage.Cancel)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        // The width is 80% of the screen, so 1080 px gives 864 px; -2 is WRAP_CONTENT for the
        // height.
        dialog?.window?.setLayout((screenWidth * 0.8).toInt(), -2)
    }

    private class ThemeUpdater(
        private val owner: OfflineFailDialog
    ) : Function1<ThemeData?, Unit> {
        override fun invoke(p1: ThemeData?) {
            // A null theme keeps the button colors from the layout.
            p1?.let { data ->
                val buttonBackground = owner.positiveButton.background
                DrawableCompat.setTint(buttonBackground, Color.parseColor(data.color.primary))
                owner.positiveButton.setTextColor(Color.parseColor(data.color.onPrimary))
            }
        }
    }
}
