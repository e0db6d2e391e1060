package app.login

import app.model.ThirdPartyLoginInfo
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.RegisterMemberField

/** The sign-in screen as [ThirdPartyLoginPresenter] drives it. */
interface LoginView {
    fun showLoading()
    fun hideLoading()
    fun prepareThirdPartyLogin()
    fun setLoginType(type: LoginType)
    /** Opens the third party's page at [url], where the member authorizes the shop. */
    fun openThirdPartyLogin(url: String)
    fun setThirdPartyNewRegistered(isNewRegistered: Boolean)
    fun onThirdPartyNewRegistered()
    /** The third-party account has no member yet: register it with a cell phone, under [token]. */
    fun showThirdPartyRegister(token: String)
    fun showThirdPartyLoginError(message: String?, returnUrl: String?)
    fun showErrorMessage(message: String?)
    fun showCellPhoneError(message: String)
    fun showLayoutTemplate(data: LayoutTemplateData)
    fun setRegistrationEnabled(enabled: Boolean)
    fun showThirdPartyLogin(info: ThirdPartyLoginInfo)
    fun showRegisterMemberList(fields: List<RegisterMemberField>)
    /** Signed in: the screen closes. */
    fun onLoginSuccess()
}
