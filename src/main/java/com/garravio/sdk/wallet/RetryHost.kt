package com.garravio.sdk.wallet

/** A screen whose failed step can be asked for again (RetryAction). */
interface RetryHost {
    fun retry()
}
