package com.torlanix.base.config

import android.content.Context

/** The app's settings store for the search screen, over the given context. */
class AppSettingPrefs(val context: Context)
