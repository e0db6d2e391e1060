package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds styled texts: spans appended to a builder, and a format string filled with styled parts. */
object SpannableUtils {
    /** Appends [text] to [builder], styled with [span]. */
    fun appendSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder =
        builder.append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    /** [format] (with %1$s, %2$s … or %s) with its arguments replaced by [parts], keeping their styles. */
    fun buildSpannedText(format: String, vararg parts: CharSequence): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val placeholder = Regex("%(?:(\\d+)\\$)?s")
        var last = 0
        var next = 0
        placeholder.findAll(format).forEach { match ->
            result.append(format, last, match.range.first)
            val index = match.groupValues[1].toIntOrNull()?.minus(1) ?: next++
            result.append(parts.getOrElse(index) { "" })
            last = match.range.last + 1
        }
        return result.append(format, last, format.length)
    }
}
