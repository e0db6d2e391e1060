package com.torlanix.module.login.fragments

import android.content.Context
import app.afterlogin.AfterLoginHelper
import app.api.LoginApiHolder
import com.torlanix.base.config.AppConfig
import device.DeviceInfoBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/** Registers the member of the register screen [view]; runs in [scope]. */
class LoginRegisterPresenter(val view: LoginRegisterFragment, val context: Context, val scope: CoroutineScope) {
    /**
     * Registers [cellPhone] with [password] ([isRegistered]: the phone is a store member's already,
     * which gets the password); the new member is signed in, or the shop's message is shown. The
     * three news flags are one consent (the first given is sent).
     */
    suspend fun register(
        isRegistered: Boolean,
        countryCode: String,
        countryId: String,
        cellPhone: String,
        password: CharSequence,
        deviceInfo: DeviceInfoBuilder.DeviceInfo,
        isQuickRegister: Boolean,
        termsAgreed: Boolean,
        newsByEmail: Boolean?,
        newsBySms: Boolean?,
        newsByPush: Boolean?,
    ) {
        try {
            val result = withContext(Dispatchers.IO) {
                LoginApiHolder.loginApiService.register(
                    AppConfig.getShopId(), isRegistered, countryCode, countryId, cellPhone, password.toString(),
                    deviceInfo.model, deviceInfo.osVersion, deviceInfo.deviceId, isQuickRegister, termsAgreed,
                    newsByEmail ?: newsBySms ?: newsByPush,
                )
            }
            view.hideLoading()
            val member = result.data
            if (result.returnCode == "API0001" && member != null) {
                AfterLoginHelper().onLoggedIn(member)
                view.onRegistered()
            } else {
                view.showError(result.message.orEmpty())
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            view.hideLoading()
            view.showError(context.getString(com.torlanix.R.string.alert_system_busy))
        }
    }
}
