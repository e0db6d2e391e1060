package filterui

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.torlanix.search.result.SearchResultFragment
import searchresult.FilterState

/**
 * The filter button: the lowest and highest price the products may cost (hinted with the range
 * the search found), in the filter sheet; applying it searches again, its reset clears the fields and
 * searches unfiltered. [kind] 1 is the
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
        val sheet = SearchFilterBottomSheetDialogFragment()
        sheet.filterView = fields
        sheet.applyListener = {
            viewModel.filterState.value = FilterState(listOf(lowest.text.toString(), highest.text.toString()), emptyList())
            fragment.onRefresh()
        }
        sheet.resetListener = SearchFilterBottomSheetDialogFragment.ResetListener {
            viewModel.filterState.value = FilterState(emptyList(), emptyList())
            fragment.onRefresh()
        }
        sheet.filterController = SearchFilterBottomSheetDialogFragment.FilterController {
            lowest.setText("")
            highest.setText("")
        }
        sheet.show(fragment.childFragmentManager, "filter")
    }
}
