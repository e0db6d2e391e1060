package cartaction

import com.torlanix.product.ProductLoginHelper
import com.torlanix.ui.AddShoppingCartButton

/** Once signed in, the add the button was tapped for is tried again. */
class LoginCallback(private val button: AddShoppingCartButton) : ProductLoginHelper.Callback {
    override fun onLoggedIn() {
        button.callOnClick()
    }
}
