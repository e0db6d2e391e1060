/*
 * Binds the member dashboard's header title and grid to an already inflated view.
 */
package databinding

import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** The views of member_dashboard.xml. */
class MemberDashboardBinding(private val rootView: View, val headerTitle: TextView, val gridLayout: GridLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Looks both views up by id within view, which must be member_dashboard's root or contain
         * it.
         */
        @JvmStatic
        fun bind(view: View) = MemberDashboardBinding(view, view.findViewById(R.id.dashboard_header_title), view.findViewById(R.id.dashboard_grid))
    }
}
