package com.torlanix

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.logout.ForceLogoutHandler
import app.binding.TelriNexBinding
import app.main.ui.ActivityHolder
import app.main.ui.AlertEvent
import app.main.ui.AlertMessageObserver
import app.main.ui.BackPressHandler
import app.main.ui.BlurNotifyDialogObserver
import app.main.ui.DialogQueue
import app.main.ui.FlagHolder
import app.main.ui.ForceLogoutEvent
import app.main.ui.ForceLogoutObserver
import app.main.ui.Grant
import app.main.ui.MainActionEvent
import app.main.ui.MainActionObserver
import app.main.ui.MainDismissListener
import app.main.ui.MembershipCardObserver
import app.main.ui.MainDismissListener2
import app.main.ui.RefereeBindingEvent
import app.main.ui.RefereeBindingObserver
import app.main.ui.ShopClosedObserver
import app.main.ui.ShowSettingsAction
import app.main.ui.StringRes
import app.util.ShopDialogHelper
import app.wallet.PaymentClient
import app.wallet.ui.WalletActivityContract
import backnav.BackNavigationCallback
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.Router
import com.torlanix.shopapp.ShopMainFragmentV2
import io.reactivex.disposables.Disposable
import permission.PermissionRequester
import prefs.AppPreferences
import reporting.ErrorReporter
import rxutil.DisposableHelper
import telrinex.TelriNexStatusController

/**
 * Hosts the app's screens in its content frame (R.id.content_frame), the shop home first. The route or link it is
 * started with (the intent's data, its extras the route's arguments) opens its screen. On a fresh
 * start it asks for the notification permission once and shows the shop's start-up notice; the
 * notices, force-logout, shop-closed and referee results come in through its event fields.
 */
class MainActivity : AppCompatActivity(), TelriNexStatusHost {

    /** Set by the first back press on a root screen; a second one within two seconds leaves. */
    @JvmField
    val exitFlag = FlagHolder()

    /** The start-up dialogs, one after another. */
    @JvmField
    val dialogQueue = DialogQueue()

    /** Set while a dialog outside the queue (the welcome message) is on screen. */
    @JvmField
    var dialogShowing = false

    @JvmField
    val activityHolder = ActivityHolder(this)

    @JvmField
    val forceLogoutHandler = ForceLogoutHandler(this)

    @JvmField
    val permissionRequester = PermissionRequester(this)

    lateinit var permissionPrefs: AppPreferences

    @JvmField
    val alertEvents = MutableLiveData<AlertEvent>()

    @JvmField
    val forceLogoutEvents = MutableLiveData<ForceLogoutEvent>()

    @JvmField
    val shopClosedEvents = MutableLiveData<Any>()

    @JvmField
    val refereeBindingEvents = MutableLiveData<RefereeBindingEvent>()

    @JvmField
    val blurNotifyEvents = MutableLiveData<Any>()

    @JvmField
    val mainActionEvents = MutableLiveData<MainActionEvent>()

    private val disposables = DisposableHelper()

    /** The wallet's result: the page it sends the member to, or the error it closed with. */
    private val walletLauncher = registerForActivityResult(WalletActivityContract()) { result ->
        when {
            result.redirectUrl.isNotEmpty() -> Router.build(result.redirectUrl, null).navigate(this)
            result.errorMessage.isNotEmpty() -> AlertDialog.Builder(this).setMessage(result.errorMessage).setPositiveButton(android.R.string.ok, null).show()
        }
    }

    /** Opens the payment wallet; the membership card observer and the shop home's wallet dialog use it. */
    @JvmField
    var paymentClient: PaymentClient? = null

    /** A member's card whose wallet is to open (the member zone's wallet tile). */
    val membershipCardEvents = MutableLiveData<String>()

    /** Play's in-app update, which the rate-app prompt offers for the app's own package. */
    lateinit var appUpdateManager: AppUpdateManager

    /** Set when a permission request goes on without its rationale. */
    @JvmField
    var skipRationale = false

    /** The signed-in member's store-pickup delivery status, over the screens' bottom edge. */
    private var telriNexStatus: TelriNexStatusController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val panel = TelriNexBinding.inflate(layoutInflater, null, false)
        addContentView(panel.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        telriNexStatus = TelriNexStatusController(this, this).also { it.start(panel, "ShopHome") }
        permissionPrefs = AppPreferences(this)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        alertEvents.observe(this, AlertMessageObserver(this))
        forceLogoutEvents.observe(this, ForceLogoutObserver(this))
        shopClosedEvents.observe(this, ShopClosedObserver(this))
        refereeBindingEvents.observe(this, RefereeBindingObserver(this))
        paymentClient = PaymentClient(walletLauncher).also { it.bind(this) }
        membershipCardEvents.observe(this, MembershipCardObserver(this))
        blurNotifyEvents.observe(this, BlurNotifyDialogObserver(this))
        mainActionEvents.observe(this, MainActionObserver(this))
        onBackPressedDispatcher.addCallback(this, BackNavigationCallback(this, BackPressHandler(this)))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, ShopMainFragmentV2()).commit()
            openRoute(intent)
            if (!permissionPrefs.sharedPreferences.getBoolean(NOTIFICATION_ASKED, false)) {
                dialogQueue.add { ShowSettingsAction(this).invoke() }
            }
            addDisposable(
                Grant.fetchShopMessage(AppConfig.getShopId()).subscribe(
                    { if (it.code != 0) alertEvents.value = AlertEvent(it.code, it.text) },
                    ErrorReporter::report,
                ),
            )
            addDisposable(
                Grant.fetchShopStatus(AppConfig.getShopId()).subscribe(
                    { if (it.isClosed) shopClosedEvents.value = it },
                    ErrorReporter::report,
                ),
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openRoute(intent)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun closeTelriNexStatus() {
        telriNexStatus?.let {
            lifecycle.removeObserver(it)
            it.binding.root.visibility = android.view.View.GONE
        }
    }

    /** A later member starts with the panel in its default mode. */
    override fun onLoggedOut() {
        permissionPrefs.telriNexExpandMode = null
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Shows the next queued dialog once no dialog is on screen. */
    fun checkPendingDialogs() {
        if (!dialogShowing && !dialogQueue.showing) dialogQueue.showNext()
    }

    /** A permission request has ended: the queued dialogs go on. */
    fun continueAfterPermission() {
        dialogQueue.showNext()
    }

    private fun openRoute(intent: Intent) {
        val link = intent.data?.toString() ?: return
        Router.build(link, intent.extras).navigate(this)
    }

    /** The main screen's menu, handed to the menu controller. */
    class MenuHandler

    companion object {
        @JvmField
        var initMarker: Int = 0

        /** Switches on the push profiles from [start] up to, not including, [end]. */
        @JvmStatic
        fun applyPushProfileRange(profiles: List<NotifyProfile>, start: Int, end: Int) {
            for (i in start until end) profiles[i].switchValue = true
        }

        private const val NOTIFICATION_ASKED = "com.torlanix.reuqest.post.notification.permission"

        /** Shows the welcome message now; once it is closed the queued dialogs go on. */
        @JvmStatic
        fun showWelcomeMessage(
            activity: MainActivity, message: String?, closeButton: Boolean?, builder: AlertDialog.Builder, helper: ShopDialogHelper,
        ) {
            activity.dialogShowing = true
            helper.show(welcomeDialog(message, closeButton, builder).setOnDismissListener(MainDismissListener(activity)).create())
        }

        /** Queues the welcome message behind the other start-up dialogs. */
        @JvmStatic
        fun showWelcomeMessageDialog(
            activity: MainActivity, message: String?, closeButton: Boolean?, builder: AlertDialog.Builder, helper: ShopDialogHelper,
        ) {
            activity.dialogQueue.add {
                helper.show(welcomeDialog(message, closeButton, builder).setOnDismissListener(MainDismissListener2(activity)).create())
            }
        }

        /** Without the close button the message can still be left with back. */
        private fun welcomeDialog(message: String?, closeButton: Boolean?, builder: AlertDialog.Builder): AlertDialog.Builder {
            builder.setMessage(message)
            if (closeButton == true) builder.setPositiveButton(StringRes.ok, null)
            return builder
        }
    }

    /** Shows the shop home, as the home route does. */
    fun goToHome() {
        routes.RouteContextSpec.homeRoute().navigate(this)
    }
}
