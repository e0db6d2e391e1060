package text

import androidx.core.text.HtmlCompat

/** A text from the backend as shown: its HTML marks (bold, line breaks) applied. */
object TextFormatter {
    @JvmStatic
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
