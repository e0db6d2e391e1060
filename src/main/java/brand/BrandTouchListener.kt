package brand

import android.view.MotionEvent
import android.view.View

/** A touch on the list below an open banner (not on the banner itself) closes the banner. */
class BrandTouchListener(private val controller: BrandViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val banner = controller.promoteView
        if (event.action == MotionEvent.ACTION_DOWN && banner?.visibility == View.VISIBLE && event.y > banner.bottom) {
            controller.close()
        }
        return false
    }
}
