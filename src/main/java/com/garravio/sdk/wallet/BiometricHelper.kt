package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.BiometricSession

/** Opens the biometric unlock of one wallet user (their uuid). */
object BiometricHelper {
    fun create(activity: FragmentActivity, uuid: String): BiometricSession = WalletFactory.BiometricSessionFactory.create(activity, uuid)

    fun createSession(activity: FragmentActivity, uuid: String): BiometricSession = create(activity, uuid)
}
