/*
 * Shows a non-cancelable confirmation dialog with an optional title, an optional description and
 * one positive button that runs onConfirm and then dismisses. onCreate restores the title and
 * description from the saved bundle. onCreateView inflates the layout, binds both texts and tints
 * the button from the theme LiveData of WalletActivityViewModel. onStart sizes the window to 80%
 * of the screen width. The lazy view lookups read root, so they are touched only after
 * onCreateView has assigned it.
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
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewModelFactoryProvider

/**
 * Set title and description before the view is created, because they are read only in
 * onCreateView. They are kept across a re-creation; [onConfirm] is not.
 */
class ConfirmDialogFragment : DialogFragment() {
    /**
     * Resolved lazily; its value is first read in onCreateView, so the view model is not fetched
     * before the view is built.
     */
    private val viewModelLazy = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )

    var onConfirm: (() -> Unit)? = null

    var title: String? = null

    var description: String? = null

    private lateinit var root: View

    /**
     * Found on first access and cached by lazy, so root must already be inflated when any of these
     * is first read.
     */
    private val titleView by lazy { root.findViewById<TextView>(IdRes2.confirm_title) }

    private val descView by lazy { root.findViewById<TextView>(IdRes2.confirm_desc) }

    private val positiveButton by lazy { root.findViewById<TextView>(IdRes2.dialog_positive_btn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation; on re-creation, the values written in onSaveInstanceState
        // replace anything set on the new instance.
        savedInstanceState?.let {
            title = it.getString("title")
            description = it.getString("description")
        }
        setStyle(STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
        // Back presses and outside touches do not close the dialog; the positive button dismisses
        // it.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutRes.dialog_confirm, container, false)
        // Tied to the view lifecycle so the observer is removed with the view; a null theme keeps
        // the button's default colors, and Color.parseColor throws on a malformed color string.
        viewModelLazy.value.themeLiveData.observe(this.viewLifecycleOwner) {
            it?.let { themeData ->
                positiveButton.background.let { drawable ->
                    DrawableCompat.setTint(drawable, Color.parseColor(themeData.color.backgroundColor))
                }
                positiveButton.setTextColor(Color.parseColor(themeData.color.textColor))
            }
        }
        // Only null hides the view and frees its space; an empty string still leaves it visible.
        if (title == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        if (description == null) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            descView.text = description
        }
        // onConfirm runs before dismiss; if it is null, as after re-creation, the click only
        // dismisses.
        positiveButton.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("description", description)
    }

    override fun onStart() {
        super.onStart()
        val displaymetrics = resources.displayMetrics
        // For example, a 1080-pixel-wide screen gives 864 pixels; the height wraps the content.
        // The window is sized here because the dialog exists by onStart.
        val width = (displaymetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
