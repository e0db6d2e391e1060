/*
 * Handles a dialog click by opening a web-view fragment on the configured host's login-info page
 * for the current shop, whichever button was pressed.
 */
package app.login

import android.content.DialogInterface
import app.navigation.WebNavigator
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewWithControlsFragment

class LoginInfoDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val className = WebViewWithControlsFragment::class.java.name
        // Host and shop id are read from AppConfig each time the dialog is clicked, not when the
        // listener is created.
        val url = "https://${AppConfig.getWebHost()}/Login/LoginInfo?&shopId=${AppConfig.getShopId()}"
        WebNavigator.open(
            WebActivityArgs(
                className, null, url, 118
            )
        )
    }

}
