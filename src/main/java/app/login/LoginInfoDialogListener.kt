package app.login

import android.content.DialogInterface
import app.navigation.WebNavigator
import app.shop.ShopContext
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewWithControlsFragment

/**
 * Opens this shop's login info page in a web view, whichever dialog button was pressed.
 */
class LoginInfoDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val className = WebViewWithControlsFragment::class.java.name
        val url = "https://${ShopContext.instance.host()}/Login/LoginInfo?&shopId=${ShopContext.instance.shopId()}"
        WebNavigator.open(
            WebActivityArgs(
                className, null, url, 118
            )
        )
    }

}
