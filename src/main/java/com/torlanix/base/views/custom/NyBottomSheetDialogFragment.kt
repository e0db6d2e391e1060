package com.torlanix.base.views.custom

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode

/** The app's bottom sheets; one that adds to the cart tells [listener] the answer. */
open class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {
    fun interface Listener {
        fun onAddToCartResult(returnCode: ReturnCode)
    }

    var listener: Listener? = null
}
