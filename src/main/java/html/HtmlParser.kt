package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns a CMS module's HTML into styled text. */
class HtmlParser {
    fun htmlToSpanned(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
