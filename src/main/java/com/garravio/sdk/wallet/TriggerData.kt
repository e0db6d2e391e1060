package com.garravio.sdk.wallet

/** The data of a web page's triggerApp call (a new access token, a close with its result). */
interface TriggerData
