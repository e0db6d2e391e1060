package com.torlanix.web

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.base.config.AppConfig

/** The shop's live chat: its web page in a screen of its own. */
class LiveChatWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        setContentView(web)
        web.loadUrl("https://${AppConfig.getWebHost()}/V2/LiveChat?shopId=${AppConfig.getShopId()}")
    }
}
