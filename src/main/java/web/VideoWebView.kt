package web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A web view playing an embedded video, paused through its page's script (telrinex.DeferredAction). */
class VideoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
