/*
 * Wraps building a biometric session for an activity and uuid behind a nested factory object.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.BiometricSession

internal interface WalletFactory {

  object BiometricSessionFactory {
    fun create(activity: FragmentActivity, uuid: String): BiometricSession {
      return BiometricSession(activity, uuid)
    }
  }
}
