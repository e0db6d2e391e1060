package header

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a detail screen's included header layout. */
class IncludedHeader(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
