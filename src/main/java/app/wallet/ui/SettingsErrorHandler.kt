package app.wallet.ui

import com.garravio.sdk.wallet.InitialFailHandler

/** The wallet can't start without its settings. */
val SettingsErrorHandler = InitialFailHandler
