/*
 * Runs third-party sign-in and phone registration for the login screen, and reports each outcome
 * through LoginView. loginWithThirdParty opens the stored return URL when no access token is held.
 * Otherwise it checks the member's registration status with that token and branches on the
 * returned code into session login, a registration screen or an error. Rx subscriptions go into
 * the shared DisposableHelper, while the login, registration and member-list flows run as
 * coroutines on a main-thread scope tied to one Job. loadInitialData sends its setup requests
 * independently, so their callbacks arrive in no fixed order.
 */
package app.login

import app.afterlogin.AfterLoginHelper
import app.main.ui.ApiCallWrapper
import com.torlanix.base.config.ModuleType
import app.model.ThirdPartyLoginInfo
import app.phone.PhoneNumberInputPresenter
import app.rx.ApiSubscriberHelper
import rxutil.DisposableHelper
import app.session.LoginSession
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThirdPartyLoginPresenter(
    val compositeDisposableHelper: DisposableHelper,
    val repo: LoginRepository,
    val phoneNumberInputPresenter: PhoneNumberInputPresenter,
    val view: LoginView,
    val afterLoginHelper: AfterLoginHelper,
    val deepLinkScheme: String
) {
    /**
     * Parent of every coroutine this presenter launches, so cancelling it would stop the auth,
     * registration and member-list flows together.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Used on the empty-token path and passed to the error view; when it is null, the empty-token
     * path opens nothing.
     */
    var returnUrl: String? = null
    private val uuid = com.google.android.exoplayer2.video.a_2.a()

    private fun addDisposable(disposable: Disposable) {
        compositeDisposableHelper.add(disposable)
    }

    /**
     * Runs the session login on the main scope, so the Rx callback that calls it returns at once;
     * the presenter is passed along with the token.
     */
    private fun authSessionLogin(
        authSessionToken: String,
        thirdPartyInfo: ThirdPartyLoginInfo
    ) {
        scope.launch {
            authSessionLoginFlow(true,
                null,
                this@ThirdPartyLoginPresenter,
                authSessionToken,
                thirdPartyInfo)
        }
    }

    fun loginWithThirdParty(
        thirdPartyInfo: ThirdPartyLoginInfo
    ) {
        view.prepareThirdPartyLogin()
        view.setLoginType(LoginType.ThirdParty)
        // The !! throws if the session token is null; only empty versus non-empty is branched on
        // below.
        val thirdPartyAccessToken = LoginSession.getInstance().thirdPartyAccessToken!!
        if (thirdPartyAccessToken.isEmpty()) {
            // The pending flag is written to the shared session before the external login page is
            // opened.
            LoginSession.getInstance().isThirdPartyLoginPending = true
            returnUrl?.let { view.openThirdPartyLogin(it) }
        } else {
            view.showLoading()
            val sellerId = repo.shopId
            val channelId = repo.channelId
            // doOnNext hides loading before the subscriber sees the response, so every branch
            // starts without a spinner. Codes not listed reach else and leave the view otherwise
            // unchanged. The subscription is owned by the DisposableHelper.
            this.addDisposable(
                ApiCallWrapper.wrap(
                    TorlaNixApiClient.instance.thirdPartyService.getThirdpartyMemberRegisterStatusWithToken(
                        sellerId,
                        thirdPartyAccessToken,
                        "AndroidApp",
                        "Mobile",
                        channelId
                    ),
                    "getThirdpartyMemberRegisterStatusWithToken(...)"
                )
                    .doOnNext { view.hideLoading() }
                    .subscribeWith(
                        ApiSubscriberHelper.create { response: LoginThirdPartyReturnCode ->
                            when (response.returnCode) {
                                "API3241" -> {

                                    // A null data payload counts as not newly registered.
                                    val isRegistered = response.data?.isThirdPartyNewRegistered()
                                        ?: false
                                    view.setThirdPartyNewRegistered(isRegistered)
                                    if (isRegistered) {
                                        view.onThirdPartyNewRegistered()
                                    }
                                    // Loading is shown again because the session login is a second
                                    // request. A null token becomes an empty string, and with no
                                    // data no login starts.
                                    response.data?.let { data ->
                                        val token = data.token ?: ""
                                        view.showLoading()
                                        authSessionLogin(authSessionToken = token,
                                            thirdPartyInfo = thirdPartyInfo)
                                    }
                                }
                                "API3242" -> response.data?.let { view.showThirdPartyRegister(it.token ?: "") }
                                "API3243" -> {
                                    view.showThirdPartyLoginError(response.message, returnUrl)
                                    // Clearing the token sends the next loginWithThirdParty call
                                    // down the empty-token branch, which reopens returnUrl.
                                    LoginSession.getInstance().thirdPartyAccessToken = ""
                                }
                                "API3249" -> view.showErrorMessage(response.message)
                                else -> Unit
                            }
                        }
                    )
            )
        }
    }

    fun registerWithPhone(selectedCountry: CountryProfile, cellPhone: String, token: String?) {
        // isBlank also rejects whitespace-only numbers; the error is shown with an empty message
        // and no loading or request starts.
        if (cellPhone.isBlank()) {
            view.showCellPhoneError("")
            return
        }
        view.showLoading()
        scope.launch {
            // Passes the same leading true, null pair as the other flows, with null in the slot
            // after cellPhone.
            registerWithPhoneFlow(
                true, null, this@ThirdPartyLoginPresenter, selectedCountry, cellPhone, null, token)

        }

    }

    fun loadInitialData() {
        val ShopId = this.repo.shopId
        // Each request below is independent: its callback object receives this presenter, and the
        // resulting disposable is registered with the shared helper.
        ApiCallWrapper.wrap(
            TorlaNixApiClient.instance.memberService.getRegistrationSettingToggle(ShopId),
            "getRegistrationSettingToggle(...)"
        ).subscribeWith(
            ApiSubscriberHelper.create(
                registrationSettingToggleCallback(
                    this
                )
            )
        ).also {
            this.addDisposable(
                it
            )
        }
        // The member-list generator runs as a coroutine alongside the Rx requests, with no
        // ordering between them.
        scope.launch {
            registerMemberListGenerator(true, null, this@ThirdPartyLoginPresenter)
        }
        if (AppConfig.isModuleEnabled(ModuleType.LocationMember)) {
            // Any scheme that is not blank counts as a deep-link entry; the flag is set on the
            // session before the auth-info request is sent.
            val isEntry = !deepLinkScheme.isBlank()
            LoginSession.getInstance().isDeepLinkEntry = isEntry
            ApiCallWrapper.wrap(
                TorlaNixApiClient.instance.thirdPartyService
                    .getShopThirdpartyAuthInfo(ShopId, "Mobile", deepLinkScheme),
                "getShopThirdpartyAuthInfo(...)"
            )
                .subscribeWith(
                    ApiSubscriberHelper.create(
                        shopThirdPartyAuthCallback(this)
                    )
                ).also {
                    this.addDisposable(it)
                }
        }
        // LayoutTemplateCallback shows only the first template of this response; an empty list
        // leaves the view untouched.
        ApiCallWrapper.wrap(
            TorlaNixApiClient.instance.layoutService.getLayoutTemplateData(
                ShopId,
                "MobileHome_SpLoginAdMobile__"
            ),
            "getLayoutTemplateData(...)"
        ).subscribeWith(
            ApiSubscriberHelper.create(
                LayoutTemplateCallback(this)
            )
        ).also {
            this.addDisposable(
                it
            )
        }
    }
}
