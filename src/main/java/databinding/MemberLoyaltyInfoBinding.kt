/*
 * Binds an already inflated loyalty info view to its Compose host view.
 */
package databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** The views of member_loyalty_info.xml. */
class MemberLoyaltyInfoBinding(private val rootView: View, val composeView: ComposeView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The Compose view is looked up by id within view and its children.
         */
        @JvmStatic
        fun bind(view: View) = MemberLoyaltyInfoBinding(view, view.findViewById(R.id.loyalty_compose_view))
    }
}
