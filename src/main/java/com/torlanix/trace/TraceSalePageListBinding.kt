/*
 * Looks up the three views of an inflated trace_salepage_list layout and prepares them once. The
 * list gets a vertical linear layout, and the empty view's action button is disabled so that it
 * only serves as a text label.
 */
package com.torlanix.trace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.views.TorlanixEmptyView

/** The views of trace_salepage_list: a trace list, its empty view (a label) and its spinner. */
class TraceSalePageListBinding(val root: View) {
    val list: RecyclerView = root.findViewById(R.id.trace_list)
    val emptyView: TorlanixEmptyView = root.findViewById(R.id.trace_empty_view)
    val progressBar: ProgressBar = root.findViewById(R.id.trace_list_progress_bar)

    init {
        list.layoutManager = LinearLayoutManager(root.context)
        emptyView.actionButton.setText(R.string.trace_empty)
        emptyView.actionButton.isEnabled = false
    }

    companion object {
        /**
         * Inflates without attaching to container; the fragment returns root from onCreateView and
         * the framework attaches it.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): TraceSalePageListBinding =
            TraceSalePageListBinding(inflater.inflate(R.layout.trace_salepage_list, container, false))
    }
}
