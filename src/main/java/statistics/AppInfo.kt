package statistics

/** A third-party pay app: its id, name, Android package and the URL scheme it opens on. */
data class AppInfo(val appId: String, val appName: String, val packageName: String, val scheme: String)
