package com.torlanix.module.login.checksum

/** What the checksum step's presenter asks of its screen. */
interface LoginChecksumView {
    /** Clears the code typed so far. */
    fun resetInput()

    fun showLoading()

    fun hideLoading()

    /** Tells that the code comes by a phone call to the step's number. */
    fun showVoiceCall()
}
