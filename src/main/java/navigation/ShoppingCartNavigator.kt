package navigation

import android.content.Context
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.Router

/** Opens the shop's shopping cart, a web page of the shop's site (as the quick checkout's cart link does). */
class ShoppingCartNavigator(private val context: Context) {
    fun open() {
        val url = "https://${AppConfig.getWebHost()}/V2/ShoppingCart/Index?shopId=${AppConfig.getShopId()}"
        Router.build("com.torlanix.base.router.args.LegacyDcWeb")
            .withBundle { it.putParcelable(LegacyDcWebArgs::class.java.name, LegacyDcWebArgs(url, "")) }
            .navigate(context, null)
    }
}
