package app.login

import app.api.LoginApiHolder
import app.main.ui.PreferenceStore
import app.model.ThirdPartyLoginInfo
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginMemberData
import com.torlanix.data.model.login.RegistrationSettingToggle
import com.torlanix.data.model.login.ThirdPartyAuthInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/** Whether the shop takes new members: the screen offers registering or not. */
fun registrationSettingToggleCallback(presenter: ThirdPartyLoginPresenter): (ApiResult<RegistrationSettingToggle>) -> Unit = {
    presenter.view.setRegistrationEnabled(it.returnCode == "API0001" && it.data?.isEnabled == true)
}

/** The shop's third-party sign-in: its page becomes the presenter's return url and the screen offers it. */
fun shopThirdPartyAuthCallback(presenter: ThirdPartyLoginPresenter): (ApiResult<ThirdPartyAuthInfo>) -> Unit = { result ->
    val info = result.data?.takeIf { result.returnCode == "API0001" }
    if (info != null) {
        presenter.returnUrl = info.returnUrl
        presenter.view.showThirdPartyLogin(ThirdPartyLoginInfo(info.name, info.returnUrl))
    }
}

/** The fields the shop's registration asks for. */
suspend fun registerMemberListGenerator(logError: Boolean, unused: Any?, presenter: ThirdPartyLoginPresenter) {
    try {
        val result = withContext(Dispatchers.IO) { LoginApiHolder.loginApiService.getRegisterMemberList(presenter.repo.shopId) }
        if (result.returnCode == "API0001") presenter.view.showRegisterMemberList(result.data.orEmpty())
    } catch (t: Throwable) {
        if (logError) ErrorReporter.report(t)
    }
}

/** Signs in with the session token of a third-party account that has a member. */
suspend fun authSessionLoginFlow(
    logError: Boolean,
    unused: Any?,
    presenter: ThirdPartyLoginPresenter,
    authSessionToken: String,
    thirdPartyInfo: ThirdPartyLoginInfo,
) = signIn(logError, presenter) {
    LoginApiHolder.loginApiService.authSessionLogin(presenter.repo.shopId, authSessionToken, PreferenceStore().guid)
}

/** Registers the third-party account under [token] as a member with the cell phone [cellPhone] of [country]. */
suspend fun registerWithPhoneFlow(
    logError: Boolean,
    unused: Any?,
    presenter: ThirdPartyLoginPresenter,
    country: CountryProfile,
    cellPhone: String,
    unusedCode: String?,
    token: String?,
) {
    if (!presenter.phoneNumberInputPresenter.isValid(country, cellPhone)) {
        presenter.view.hideLoading()
        presenter.view.showCellPhoneError(cellPhone)
        return
    }
    signIn(logError, presenter) {
        LoginApiHolder.loginApiService.registerWithPhone(presenter.repo.shopId, token.orEmpty(), country.countryCode, cellPhone.trim())
    }
}

/** Runs a sign-in call: its member is kept as signed in, or its message is shown. */
private suspend fun signIn(logError: Boolean, presenter: ThirdPartyLoginPresenter, call: suspend () -> ApiResult<LoginMemberData>) {
    try {
        val result = withContext(Dispatchers.IO) { call() }
        presenter.view.hideLoading()
        val member = result.data
        if (result.returnCode == "API0001" && member != null) {
            presenter.afterLoginHelper.onLoggedIn(member)
            presenter.view.onLoginSuccess()
        } else {
            presenter.view.showErrorMessage(result.message)
        }
    } catch (t: Throwable) {
        if (logError) ErrorReporter.report(t)
        presenter.view.hideLoading()
        presenter.view.showErrorMessage(null)
    }
}
