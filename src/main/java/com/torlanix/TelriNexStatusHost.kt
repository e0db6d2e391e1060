package com.torlanix

/** An activity showing the store-pickup delivery status panel (telrinex.TelriNexStatusController). */
interface TelriNexStatusHost {
    /** Takes the panel away. */
    fun closeTelriNexStatus()

    /** The member is no longer signed in; the panel closes next. */
    fun onLoggedOut()
}
