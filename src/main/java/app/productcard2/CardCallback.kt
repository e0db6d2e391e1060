package app.productcard2

import android.view.View
import com.torlanix.product.BlurDismissListener
import login.LoginState

/**
 * A click on a card: [type] 0 is its picture. A restricted product asks for sign-in first, then for
 * the member's confirmation that it may be shown.
 */
internal class CardCallback(private val view: ProductCardView, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val product = view.vm.productLiveData.value ?: return
        if (type != 0 || !product.isRestricted) return
        if (!LoginState.isLoggedIn()) {
            view.vm.postEvent(SalePageEvent.RequestLoginToGoProductPage(product.salePageId, product.salePageCode, product.statusDef))
        } else if (BlurDismissListener.flag.value != true) {
            view.vm.postEvent(SalePageEvent.ShowRestrictedDialog)
        }
    }
}
