/*
 * Inflates the sidebar title layout and exposes its title and subtitle text views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** The views of sidebar_title.xml. */
class SidebarTitleBinding private constructor(
    private val root: View,
    val titleText: TextView,
    val subtitleText: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): SidebarTitleBinding {
            // Inflated detached from any parent, so root gets layout params only when the caller
            // adds it to one.
            val root = inflater.inflate(R.layout.sidebar_title, null, false)
            return SidebarTitleBinding(root, root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text))
        }
    }
}
