package app.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import advertising.Analytics
import app.clickhandlers.ActionClickListener
import app.clickhandlers.DialogClickListener
import app.clickhandlers.DialogClickListener2
import app.clickhandlers.PrivacyPolicyClickListener
import app.main.ui.PreferenceStore
import com.torlanix.R
import com.torlanix.base.config.ListGenerator
import com.torlanix.base.config.LoginType
import facebooklogin.FacebookLoginHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import loading.LoadingDialog
import reporting.ErrorReporter
import repository.MemberZoneRepository

/**
 * The sign-in's LINE binding step: binds the member's LINE account (the LINE sign-in is the stand-in of
 * stubs/line, answering with the LINE user of the setting `line.userId`), or signs in with Facebook instead;
 * its link opens the LINE binding terms (PrivacyFragment).
 */
class LineBindingFragment : Fragment() {
    /** Told when the step is left: [cancelDialog] closes what it shows, [onFinish] ends it. */
    interface OnBindLineClickListener {
        fun cancelDialog()
        fun onFinish()
    }

    val hostActivity: FragmentActivity? get() = activity
    val bindingTracker = BindingTracker()
    val lineBindingHandler = LineBindingHandler()
    val loadingHelper by lazy { LoadingDialog(requireContext()) }
    val keyValueStorage = KeyValueStorage()
    val loginTypeStore = LoginTypeStore()
    val facebookLoginUtility = FacebookLoginUtility()
    val navigator = Navigator()
    var onBindLineClickListener: OnBindLineClickListener = object : OnBindLineClickListener {
        override fun cancelDialog() = loadingHelper.dismiss()
        override fun onFinish() {
            hostActivity?.setResult(Activity.RESULT_OK)
        }
    }
    private lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        status = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setOnClickListener(DialogClickListener(this@LineBindingFragment, 2))
            addView(Button(context).apply {
                setText(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign)
                setOnClickListener(ActionClickListener(this@LineBindingFragment, 1))
            })
            addView(Button(context).apply {
                setText(R.string.line_binding_facebook_login)
                setOnClickListener(app.ui.handlers.ActionClickListener(this@LineBindingFragment, 2))
            })
            addView(TextView(context).apply {
                setText(R.string.line_binding_privacy_title)
                setOnClickListener(PrivacyPolicyClickListener(this@LineBindingFragment, 2))
            })
            addView(Button(context).apply {
                setText(R.string.cancel)
                setOnClickListener(DialogClickListener2(this@LineBindingFragment, 1))
            })
            addView(status)
        }
    }

    /** Counts taps on the LINE button. */
    inner class BindingTracker {
        fun trackClick() = Analytics.getInstance().trackClickEvent(
            getString(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign), null, null, javaClass.simpleName, null, null
        )
    }

    /** The LINE sign-in, then binding the account it names to the member. */
    inner class LineBindingHandler {
        val eventChannel = LineLoginChannel()

        fun bind(lineUserId: String) {
            loadingHelper.show()
            lifecycleScope.launch {
                val bound = try {
                    MemberZoneRepository(requireContext()).bindLine(lineUserId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    false
                }
                loadingHelper.dismiss()
                status.setText(if (bound) R.string.line_binding_success_title else R.string.line_binding_fail_title)
            }
        }
    }

    /** The LINE sign-in: [start] signs in and hands the LINE user id to the callback. */
    class LineLoginChannel {
        private var callback: ((String) -> Unit)? = null

        fun setCallback(callback: (String) -> Unit) {
            this.callback = callback
        }

        fun start() {
            callback?.invoke(System.getProperty("line.userId") ?: "U-line-member")
        }
    }

    /** The signed-in member's stored data. */
    class KeyValueStorage {
        fun clearUserData() {
            val store = PreferenceStore()
            store.remove("com.login.member.member.code")
            store.remove("com.login.member.member.cardid")
        }

        fun clearLoginData() = PreferenceStore().remove("com.login.member.oauth.link")
    }

    /** How the member signs in, kept for the next start. */
    class LoginTypeStore {
        fun setLoginType(type: LoginType) = PreferenceStore().putString("com.login.member.login.type", type.name)
    }

    class FacebookLoginUtility {
        val helper = FacebookLoginHelper()
    }

    /** Goes back through the sign-in's steps. */
    inner class Navigator {
        fun popTo(step: ListGenerator) {
            parentFragmentManager.popBackStack(step.name, 0)
        }
    }
}
