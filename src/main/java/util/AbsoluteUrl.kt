package util

/** A scheme-relative URL ("//host/path", as the CMS gives pictures) made absolute with https. */
fun String.toAbsoluteUrl(): String = if (startsWith("//")) "https:$this" else this
