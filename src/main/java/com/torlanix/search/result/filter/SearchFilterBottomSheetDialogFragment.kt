package com.torlanix.search.result.filter

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/** The search result's filter sheet; its reset button tells [resetListener] and clears [filterController]'s choices. */
open class SearchFilterBottomSheetDialogFragment : NyBottomSheetDialogFragment() {
    fun interface ResetListener {
        fun onReset()
    }

    fun interface FilterController {
        fun clearAll()
    }

    var resetListener: ResetListener? = null
    var filterController: FilterController? = null
}
