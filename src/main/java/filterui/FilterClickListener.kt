package filterui

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment
import searchresult.FilterState

/**
 * The filter button: the lowest and highest price the products may cost (hinted with the range
 * the search found); applying it searches again, clearing it searches unfiltered. [kind] 1 is the
 * search results' filter.
 */
class FilterClickListener(private val fragment: SearchResultFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        val viewModel = fragment.viewModel
        val range = viewModel.filterOptions.value
        val current = viewModel.filterState.value?.prices.orEmpty()
        fun field(hint: Double?, text: String?) = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            this.hint = hint?.let { "%.0f".format(it) }
            setText(text.orEmpty())
        }
        val lowest = field(range?.min, current.getOrNull(0))
        val highest = field(range?.max, current.getOrNull(1))
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(lowest)
            addView(highest)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.search_filter_price)
            .setView(fields)
            .setPositiveButton(R.string.search_filter_apply) { _, _ ->
                viewModel.filterState.value = FilterState(listOf(lowest.text.toString(), highest.text.toString()), emptyList())
                fragment.onRefresh()
            }
            .setNegativeButton(R.string.search_filter_clear) { _, _ ->
                viewModel.filterState.value = FilterState(emptyList(), emptyList())
                fragment.onRefresh()
            }
            .show()
    }
}
