/*
 * Opens a URL by routing to the quick-checkout web fragment, with the URL stored in a bundle under
 * "extraUrl", and then dismisses the popup.
 */
package miretec

import android.os.Bundle
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.Router

class OpenWebUrlHandler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val args = QuickCheckoutWebFragmentArgs(p1)
        
        val bundle = Bundle()
        RouteArgs.putArg(String::class.java, bundle, p1, "extraUrl")
        
        // The route is looked up by this class-name string, so renaming the fragment class
        // requires updating the string too.
        val destination = Router.build("com.torlanix.base.router.args.QuickCheckoutWebFragment", bundle)
        destination.navigate(popup.requireContext(), null)

        // Dismissing comes after navigate, so requireContext is called while the popup is still
        // attached; requireContext throws once the popup is detached.
        popup.dismiss()
    }
}
