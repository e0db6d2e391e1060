package views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** A picture of a card or gallery: as wide as its place, as high as its picture's ratio gives. */
class CardAction(context: Context) : AppCompatImageView(context) {
    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }
}
