package com.torlanix.nineyiwebview.core.receiver

import webevent.WebMethod

/** Names the web page's event whose payload the annotated class takes, and the bridge method it comes through. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WebEventReceiver(val eventName: String, val method: WebMethod)
