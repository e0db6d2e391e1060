package com.facebook

import android.os.Bundle
import androidx.core.os.bundleOf

/** A bundle of one string value (the wallet settings' passcode destination). */
object d_2 {
    @JvmStatic
    fun a(key: String, value: String): Bundle = bundleOf(key to value)
}
