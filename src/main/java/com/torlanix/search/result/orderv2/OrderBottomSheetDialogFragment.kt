package com.torlanix.search.result.orderv2

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/** The search result's sort choices as a bottom sheet; its content is the search area's. */
class OrderBottomSheetDialogFragment : NyBottomSheetDialogFragment()
