/*
 * Shows a fixed-style error dialog whose title, description and button text are set as properties
 * before it is shown. The properties are read only in `onCreateView`, so changes made afterwards
 * are not displayed. The button is tinted from the shared wallet theme. The dialog cannot be
 * cancelled, and its width is set from the screen width.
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
import handlers.ClickHandler
import app.wallet.ui.ActivityCallbackWrapper
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewModelFactoryProvider

class ErrorDialogFragment2 : DialogFragment() {
    private val viewModel by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )

    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var dialogState: ActivityCallbackWrapper? = null
    /**
     * Assigned first thing in `onCreateView`, and every lazy view lookup below needs this, so
     * touching any of them earlier throws.
     */
    private lateinit var root: View

    companion object {
        const val defaultParams = 0
    }

    private val titleView = lazy {
        root.findViewById<TextView>(IdRes2.title_text)
    }
    private val descriptionView = lazy {
        root.findViewById<TextView>(IdRes2.description)
    }

    private val positiveButton = lazy {
        root.findViewById<TextView>(IdRes2.dialog_positive_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
        // Back presses and outside taps do not close the dialog, which leaves the button as the
        // way out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        root = inflater.inflate(LayoutRes.dialog_error, container, false)

        viewModel.themeData.observe(viewLifecycleOwner) {
            it?.also { theme ->
                DrawableCompat.setTint(
                    positiveButton.value.background,
                    Color.parseColor(theme.color.primaryColor)
                )
                // Both colours are parsed with `Color.parseColor`, which throws on a string it
                // cannot parse.
                positiveButton.value.setTextColor(Color.parseColor(theme.color.primaryTextColor))
            }
        }

        // A null title hides the view, so it takes no space in the layout. The description below
        // works the same way.
        title?.also {
            // 设置标题
            titleView.value.visibility = View.VISIBLE
            titleView.value.text = it
        } ?: run {
            titleView.value.visibility = View.GONE
        }

        description?.also {
            // 设置描述
            descriptionView.value.visibility = View.VISIBLE
            descriptionView.value.text = it
        } ?: run {
            descriptionView.value.visibility = View.GONE
        }

        // A null `buttonText` keeps the text from the layout.
        buttonText?.also {
            positiveButton.value.text = it
        }

        // 设置点击事件
        positiveButton.value.setOnClickListener(
            ClickHandler(
                this,
                2
            )
        )
        return root
    }

    override fun onStart() {
        super.onStart()
        // This holds the screen width in pixels, not a density. For example, 1080 px gives a
        // dialog 864 px wide. It is set in `onStart` because the dialog's window exists by then.
        val density = resources.displayMetrics.widthPixels
        // 根据屏幕大小调整 Dialog 的宽度
        dialog?.window?.setLayout((density * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
