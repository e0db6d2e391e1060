package com.torlanix.web

import app.web.WebActionHandler
import app.webaction.OpenMyTelriNexAction
import app.webaction.WebBackHandler
import app.webaction.WebCloseHandler
import app.webaction.WebFinishHandler
import app.webevent.WebEventListener

/** The app actions a web page asks for by link, `app-action://NAME`, and their handlers; the bridge's web events (WebEventAction) too. */
object WebActions {
    const val SCHEME = "app-action"

    /** The handler of action or event [name], the web screen's [listener] taking back, close and finish; null for an unknown one. */
    fun handlerFor(name: String?, listener: WebEventListener): WebActionHandler? = when (name) {
        "Back" -> WebBackHandler().also { it.handler = listener }
        "Close" -> WebCloseHandler().also { it.handler = listener }
        "Finish" -> WebFinishHandler().also { it.handler = listener }
        "OpenMyTelriNex" -> OpenMyTelriNexAction()
        else -> WebEventAction.typeOf(name)?.let { WebEventAction(it) }
    }
}
