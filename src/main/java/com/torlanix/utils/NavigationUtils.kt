package com.torlanix.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens what lies outside the app. */
object NavigationUtils {
    /** Plays a YouTube video in the YouTube app, or in the browser where the app is missing. */
    @JvmStatic
    fun openYoutube(activity: Activity, youtubeId: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$youtubeId")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$youtubeId")))
        }
    }
}
