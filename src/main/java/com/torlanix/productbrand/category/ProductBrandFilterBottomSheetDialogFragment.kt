package com.torlanix.productbrand.category

import androidx.fragment.app.DialogFragment
import i6.PriceRangeFilter

/** A brand's filter sheet: the filter chosen in [filterData] goes to [callbacks] when applied. */
class ProductBrandFilterBottomSheetDialogFragment : DialogFragment() {
    class FilterData(val selectedFilter: Any?)
    class Callbacks(val onFilterApplied: (PriceRangeFilter) -> Unit)

    var filterData: FilterData? = null
    var callbacks = Callbacks {}
    var brandId = 0
}
