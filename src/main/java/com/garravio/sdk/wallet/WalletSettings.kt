/*
 * Moshi-mapped wallet settings that group passcode, verification code, stored value and payment
 * method settings with a third-party verification flag.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletRequestBase

/**
 * paymentMethodSetting is the only nullable field, so callers must handle null.
 */
data class WalletSettings(
    @Json(name = "passcodeValidate")
    var passcodeValidate: PasscodeValidation,
    @Json(name = "verificationCodeValidate")
    var verificationCodeValidate: VerificationCodeValidateSetting,
    @Json(name = "storedValuesSetting")
    var storedValuesSetting: StoredValuesSettings,
    @Json(name = "enabledThirdPartyVerification")
    var enabledThirdPartyVerification: Boolean,
    @Json(name = "paymentMethodSetting")
    var paymentMethodSetting: PaymentMethodSetting?
) : WalletRequestBase()
