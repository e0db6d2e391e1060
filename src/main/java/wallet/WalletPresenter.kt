package wallet

import android.content.Context

/** The wallet entry's presenter: only the context that telrinex.DeferredAction shows its notice in (written for that caller). */
class WalletPresenter(val context: Context)
