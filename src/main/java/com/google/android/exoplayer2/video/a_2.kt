package com.google.android.exoplayer2.video

import java.util.UUID

/** A campaign token: one for each add to cart, so its purchase events can be told as one. */
object a_2 {
    @JvmStatic
    fun a(): String = UUID.randomUUID().toString()
}
