package searchresult

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.search.result.SearchResultFragment
import search.SearchOrderPrefs

/**
 * The sort button: picks one of the shop's search orders ([SearchOrderPrefs]) and searches again
 * in it. [kind] 0 is the search results' sort button.
 */
class OrderByClickListener(private val fragment: SearchResultFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val orders = SearchOrderPrefs().loadOrderTypes()
        val labels = orders.map { fragment.getString(it.label) }.toTypedArray()
        AlertDialog.Builder(fragment.requireContext())
            .setSingleChoiceItems(labels, orders.indexOf(fragment.viewModel.orderBy.value)) { dialog, which ->
                val order = orders[which]
                fragment.viewModel.sortState().order = order
                fragment.viewModel.orderBy.value = order
                fragment.orderByButton.text = labels[which]
                dialog.dismiss()
                fragment.onRefresh()
            }
            .show()
    }
}
