package tabviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tab's label: bold and in its selected state while its tab is the selected one. */
class TabItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun onSelected() = mark(true)

    fun onUnselected() = mark(false)

    private fun mark(selected: Boolean) {
        isSelected = selected
        setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
