package miretec

import android.os.Bundle
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import router.RouterBuilder

class OpenWebUrlHandler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val args = QuickCheckoutWebFragmentArgs(p1)
        
        val bundle = Bundle()
        // The URL is stored in the route bundle under the "extraUrl" key.
        RouteArgsBundler.putArg(String::class.java, bundle, p1, "extraUrl")
        
        val destination = RouterBuilder.build(bundle, "com.torlanix.base.router.args.QuickCheckoutWebFragment")
        destination.navigate(popup.requireContext(), null)

        // requireContext() is called for navigation before dismiss, while the popup is still
        // attached.
        popup.dismiss()
    }
}
