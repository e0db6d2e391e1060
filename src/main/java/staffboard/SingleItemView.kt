package staffboard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** One style of a staff board detail's list. */
class SingleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    lateinit var data: StaffBoardItem
}
