/*
 * Builds a vertical page in code: a toolbar whose close button finishes the activity with
 * DialogMessage.Cancel, followed by the restricted title and description as padded text views. The
 * page has no view model and keeps no state.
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
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.finishWithResult
import com.garravio.sdk.wallet.view.SimpleToolBar

/** A restricted wallet user's page: why the wallet can't be used; closing it cancels the wallet. */
class RestrictedScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp converted to pixels by the screen density, for example 32 px at density 2.0. The
        // texts get this padding left and right and half of it above and below.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(SimpleToolBar(context).apply {
                setTitle(getString(StringIds.restricted_toolbar_title))
                setNavigationButton(DrawableRes2.icon_common_close, ContextCompat.getColor(context, ColorRes.black_900)) {
                    requireActivity().finishWithResult(DialogMessage.Cancel)
                }
            })
            // Each id is passed to setText(Int), which resolves it as a string resource.
            listOf(StringIds.restricted_page_title, StringIds.restricted_page_description).forEach { textId ->
                addView(TextView(context).apply {
                    setText(textId)
                    setPadding(padding, padding / 2, padding, padding / 2)
                })
            }
        }
    }
}
