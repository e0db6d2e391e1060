package com.torlanix.base.retrofit

/** A failure to show the user as its error code (see errorcode.ErrorCodeModel). */
class DisplayCodeException(@JvmField val displayCode: String) : Exception("Error code $displayCode")
