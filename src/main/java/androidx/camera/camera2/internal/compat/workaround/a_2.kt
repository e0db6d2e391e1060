/*
 * Bundles unrelated callbacks into one class. Each method casts the stored object to the type its
 * interface expects, then either hands it to a static helper or acts on it directly. The cast only
 * succeeds when the instance is used through the interface that matches what was stored; any other
 * pairing throws ClassCastException. The phone-submit, tab and fragment-result methods hold real
 * logic: an input check, a title choice and a null check, each in front of a coroutine launch or a
 * text update.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.os.Bundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.ExtractorsFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.garravio.sdk.wallet.WalletGrantFragment
import com.garravio.sdk.wallet.WalletGrantRequestTask
import linebinding.LineBindingRepository
import invitecode.InviteCodeRecordPagerAdapter
import kotlinx.coroutines.launch
import login.LoginStringIds
import app.main.ui.AppStrings
import text.StringUtils
import cms.ui.DialogButtonListener
import ui.dialog.DialogHelper
import verify.VerifyPhoneNumberTask

// Each callback treats [a] as the object it was created for.
class a_2(@JvmField val a: Any) :
    CallbackToFutureAdapter.Resolver<Void>,
    ProgressiveMediaExtractor.Factory,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Player.Listener>,
    TabConfigurationStrategyAlias,
    LineBindingRepository.PhoneNumberSubmitListener,
    FragmentResultListener {

    /**
     * The value returned by the static call goes back to the adapter unchanged.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return WaitForRepeatingRequestStart.a(a as WaitForRepeatingRequestStart, completer)
    }

    override fun onPhoneNumberSubmit(countryProfile: CountryProfile, phoneNumber: String) {
        val fragment = a as LoginThirdPartyPhoneVerifyFragment
        // Blank input stops here with an alert, so no progress indicator is shown and no task is
        // launched.
        if (StringUtils.isBlank(phoneNumber)) {
            DialogHelper.showAlert(
                fragment.activity,
                fragment.getString(LoginStringIds.login_main_cellphone_format_error_tip),
                DialogButtonListener(2)
            )
        } else {
            // Progress is shown before the launch, so it is already visible while the verification
            // task runs on the fragment's scope.
            AbstractLoginFragment.getLoginProgress().show()
            fragment.scope.launch(block = VerifyPhoneNumberTask(true, null, countryProfile, phoneNumber, fragment))
        }
    }

    /**
     * Delegates to a static helper, passing the cast factory and the player id.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(a as ExtractorsFactory, playerId)
    }

    override fun execute(): Any? {
        return Uploader.i(a as Uploader)
    }

    /**
     * Each listener the set dispatches to is passed along with the cast state.
     */
    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.c(a as SimpleBasePlayer.State, listener)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = a as InviteCodeRecordPagerAdapter
        val context = adapter.context
        // Only position 0 gets the processing title; every other position gets the complete title,
        // so position 1 and position 5 both read as complete.
        val string = if (position == 0) {
            context.getString(AppStrings.invite_code_record_processing_list_title)
        } else {
            context.getString(AppStrings.invite_code_record_complete_list_title)
        }
        tab.text = string
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = a as WalletGrantFragment
        // A missing key, or a value that is not a string, gives null, and the result is then
        // ignored.
        val grantCode = result.getString("get.grant.result")
        if (grantCode != null) {
            val viewModel = fragment.viewModel
            // The request runs on the view model's scope rather than the fragment's, so it is tied
            // to the view model's lifetime.
            viewModel.viewModelScope.launch(block = WalletGrantRequestTask(viewModel, grantCode, null))
        }
    }
}

/**
 * Lets the class header name the tab strategy interface briefly.
 */
private typealias TabConfigurationStrategyAlias = TabLayoutMediator.TabConfigurationStrategy
