package com.torlanix.nineyiwebview.core.receiver

import webevents.EventMethod

/** Names the web page's event that the annotated class answers, and the bridge method it comes through. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WebEvent(val eventName: String, val method: EventMethod)
