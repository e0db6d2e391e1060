/*
 * One click listener serves several screens. The constructor's kind picks the branch in onClick,
 * and target is cast to the type that branch expects, so a mismatched pair fails with a
 * ClassCastException only at click time. Branches dismiss a popup or close a loading dialog, start
 * a Facebook login from the line-binding fragment, request location or ask the user to enable GPS,
 * or forward to a bottom button's action listener. Any other kind invokes target as a function.
 */
package app.ui.handlers

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import app.login.BlurLoginClickListener
import app.login.LineBindingFragment
import app.main.ui.AppStrings
import app.util.LayoutInflaterProvider
import com.facebook.login.LoginManager
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.config.LoginType
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.ui.ProductBottomButton
import common.CommonStrings
import facebooklogin.FacebookLoginCallback
import facebooklogin.FacebookLoginHelper
import facebooklogin.LoginSession
import listeners.DialogClickListener
import loading.LoadingDialog

class ActionClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> {
                val popup = target as LineBindingSuccessPopup
                popup.dismiss()
            }
            2 -> {
                val fragment = target as LineBindingFragment
                // Shows loading first. It then clears stored user and login data and records
                // Facebook as the login type, all before login starts.
                fragment.loadingHelper.show()
                val keyValueStorage = fragment.keyValueStorage
                keyValueStorage.clearUserData()
                keyValueStorage.clearLoginData()
                fragment.loginTypeStore.setLoginType(LoginType.Facebook)
                // Gives the helper a BlurLoginClickListener for this fragment before any login
                // call.
                val loginListener = BlurLoginClickListener(fragment)
                val helper = fragment.facebookLoginUtility.helper
                helper.listener = loginListener
                // Logs out of any current Facebook session, so the login below starts with no
                // session.
                LoginManager.getInstance().logOut()
                val instance = LoginManager.getInstance()
                // Registers the helper's callback manager with a FacebookLoginCallback wrapping
                // the helper, before login is requested, so the result has a callback to reach.
                instance.registerCallback(helper.callbackManager, FacebookLoginCallback(helper))
                val permissions = FacebookLoginHelper.readPermissions
                val activity = fragment.hostActivity
                // With no host activity, login goes through the Fragment overload.
                if (activity != null) {
                    LoginManager.getInstance().logInWithReadPermissions(activity, permissions)
                } else {
                    LoginManager.getInstance().logInWithReadPermissions(fragment as Fragment, permissions)
                }
                // The fresh LoginSession is set only after the login call has been made.
                helper.session = LoginSession()
            }

            3 -> {
                val loadingDialog = target as LoadingDialog
                loadingDialog.close()
            }
            4 -> {
                val fragment = target as LocationRefereeListFragment
                val context = fragment.context
                // Location is requested only when a context exists and GPS is on; otherwise the
                // dialog below is built.
                if (context != null && LayoutInflaterProvider.isGpsEnabled(context)) {
                    fragment.requestLocation()
                } else {
                    val builder = AlertDialog.Builder(fragment.context)
                        .setTitle(AppStrings.gps_service_alert_title)
                    val string = fragment.getString(AppStrings.gps_service_alert_message)
                    // The message resource is used as a format string, with the app name as its
                    // one argument.
                    val message = String.format(string, fragment.getString(CommonStrings.app_name))
                    // The positive button hands off to DialogClickListener with kind 1.
                    // setCancelable(false) means back presses do not close the dialog, so it
                    // closes only through its buttons.
                    builder.setMessage(message)
                        .setPositiveButton(fragment.getString(AppStrings.enable_rightnow), DialogClickListener(fragment, 1))
                        .setNegativeButton(fragment.getString(AppStrings.cancel), null)
                        .setCancelable(false)
                        .show()
                }
            }
            // Kind 5 forwards the click to the button's actionListener.
            5 -> (target as ProductBottomButton).actionListener.onAction()
            else -> (target as Function0<*>).invoke()
        }
    }
}
