package app.salepage.list

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.category.SalePageListFragment

/** The order button: the orders to pick from; a picked one is shown and the list fetched in it. */
class TagOrderClickListener(private val fragment: SalePageListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = fragment.getPresenter()
        val orders = SalePageOrder.values()
        AlertDialog.Builder(v.context)
            .setSingleChoiceItems(orders.map { v.context.getString(it.resourceId) }.toTypedArray(), orders.indexOf(presenter.orderType)) { dialog, which ->
                dialog.dismiss()
                presenter.orderType = orders[which]
                fragment.setOrderType(orders[which], fragment.hasSubCategory)
                presenter.view.showLoading()
                presenter.fetch()
            }
            .show()
    }
}
