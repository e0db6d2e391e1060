package com.torlanix.data.model.gson

import java.util.Date

/** A date of the shop's web API; made without a time it is now. */
class TorlanixDate(time: Long = System.currentTimeMillis()) : Date(time)
