package filter

/** A screen whose list the filter narrows. */
interface FilterView {
    fun getFilterState(): FilterState

    fun onFilterOptionSelected(selectedSalePageListFilterOption: FilterOption)
}
