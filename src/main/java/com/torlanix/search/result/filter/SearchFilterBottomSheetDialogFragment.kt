/*
 * Builds the filter sheet's layout in code as a vertical column: a price title, the filter view
 * set by the caller, then the apply and reset buttons. The caller sets the hooks below before the
 * sheet makes its view, since onCreateView reads filterView only then. The apply listener is read
 * only when the button is tapped, so a listener set after the view exists still runs.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon.detail.MultiClickListener
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/**
 * The search result's filter sheet: the fields of [filterView], an apply button that runs
 * [applyListener] and closes the sheet, and a reset button that tells [resetListener] and clears
 * [filterController]'s choices.
 */
open class SearchFilterBottomSheetDialogFragment : NyBottomSheetDialogFragment() {
    fun interface ResetListener {
        fun onReset()
    }

    fun interface FilterController {
        fun clearAll()
    }

    /**
     * The four hooks start null; a null filterView leaves that slot empty, and a null
     * applyListener makes apply just close the sheet.
     */
    var resetListener: ResetListener? = null
    var filterController: FilterController? = null
    var filterView: View? = null
    var applyListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.search_filter_price) })
            // A view can have only one parent, and addView throws for a child that still has one.
            // So the filter view is first taken out of any earlier parent, such as the layout
            // built the last time this sheet made its view.
            filterView?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
            addView(Button(context).apply {
                setText(R.string.search_filter_apply)
                // The listener runs before dismiss, while the sheet is still showing.
                setOnClickListener { applyListener?.invoke(); dismiss() }
            })
            addView(Button(context).apply {
                setText(R.string.search_filter_clear)
                // The reset tap goes to a MultiClickListener given this fragment and 2; the button
                // holds no reset logic itself.
                setOnClickListener(MultiClickListener(this@SearchFilterBottomSheetDialogFragment, 2))
            })
        }
    }
}
