package app.salepage.list

import androidx.lifecycle.Observer
import com.torlanix.category.SalePageListFragment

/** A product screen's change shows on the category list's cards. */
class ResultObserver(private val fragment: SalePageListFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.viewModel?.refreshCards()
    }
}
