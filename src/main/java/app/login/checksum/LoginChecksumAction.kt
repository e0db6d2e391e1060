package app.login.checksum

import com.torlanix.module.login.checksum.LoginChecksumPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * The checksum step's resend, by a phone call with [isVoice]: the step keeps the way the code comes
 * and its screen ends the loading and tells it. The login API has no call that sends a checksum.
 */
class LoginChecksumAction(
    private val isVoice: Boolean,
    private val presenter: LoginChecksumPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.isVoice = isVoice
        val view = presenter.view
        view.hideLoading()
        if (isVoice) view.showVoiceCall()
    }
}
