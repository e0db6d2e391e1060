package cartaction

import android.view.View
import com.torlanix.ui.AddShoppingCartButton

/** A tap on the add-to-cart button starts its presenter's add. */
class AddToCartClickListener(private val button: AddShoppingCartButton) : View.OnClickListener {
    override fun onClick(v: View) = button.presenter.onAddToCart()
}
