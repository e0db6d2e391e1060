package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Copies a member card or coupon code to the clipboard, for pasting at a till or a web shop. */
class CardCodeCopier(private val code: CharSequence) {

    fun copy(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("card code", code))
    }
}
