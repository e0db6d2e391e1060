package brand

import android.view.View

/** Once the banner laid out hidden, it is closed and stops listening. */
class BrandLayoutListener(private val controller: BrandViewHolder) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        controller.close()
        v.visibility = View.GONE
    }
}
