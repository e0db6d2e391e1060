/*
 * Inflates the sidebar's multi-layer layout and keeps its frequently used row and Compose host for
 * the caller to fill.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.torlanix.R
import sidebarui.FrequentlyUsedView

/** The views of sidebar_multi_layer.xml. */
class SidebarMultiLayerBinding private constructor(
    private val root: View,
    val sidebarFrequentlyUsedItem: FrequentlyUsedView,
    val sidebarComposeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): SidebarMultiLayerBinding {
            // With no parent given, the root's layout_ attributes from the XML are not applied,
            // and the caller must add root to a parent itself.
            val root = inflater.inflate(R.layout.sidebar_multi_layer, null, false)
            return SidebarMultiLayerBinding(root, root.findViewById(R.id.sidebar_frequently_used_item), root.findViewById(R.id.sidebar_compose_view))
        }
    }
}
