package filter

import com.torlanix.data.model.category.CategorySalePageList

/** A list's filter: what is picked and the brands there are to pick from. */
data class FilterState(
    val selectedFilterOption: FilterOption = FilterOption(),
    val brands: List<CategorySalePageList.Brand> = emptyList(),
)
