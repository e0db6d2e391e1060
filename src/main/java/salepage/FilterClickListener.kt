/*
 * Opens a multi-choice dialog of the filter state's brands, pre-ticked from the selected option.
 * When OK is pressed, it hands back a copy of that option with the ticked brand ids; cancel
 * changes nothing.
 */
package salepage

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import filter.FilterView

/** The filter button: the brands to narrow the list to; the picked ones are handed to [view]. */
class FilterClickListener(private val view: FilterView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val state = view.getFilterState()
        val option = state.selectedFilterOption
        // Parallel to state.brands: brands with ids 1, 2, 3 and selected {2} give [false, true,
        // false]. Ticks edit this array in place.
        val picked = state.brands.map { it.id in option.brandIds }.toBooleanArray()
        AlertDialog.Builder(v.context)
            .setTitle(R.string.search_filter)
            .setMultiChoiceItems(state.brands.map { it.name }.toTypedArray(), picked) { _, which, checked -> picked[which] = checked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val brandIds = state.brands.filterIndexed { i, _ -> picked[i] }.mapTo(HashSet()) { it.id }
                view.onFilterOptionSelected(option.copy(brandIds = brandIds))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
