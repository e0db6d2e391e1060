/*
 * Turns one click into one of three actions, chosen by an integer type, with target and data
 * untyped and cast inside each branch. Type 0 opens the staff board list route and passes it the
 * footer's brand data. Type 1 starts a share built from a share target's channel and share data.
 * Every other type navigates to a route key on behalf of a login fragment's activity.
 */
package app.cms.productcard

import android.os.Bundle
import android.view.View
import cmsitem.CmsStaffBoardFooterData
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.Router
import pagelink.ShareBuilder
import sharing.ShareTarget

class CmsActionClickListener(private val type: Int, private val target: Any, private val data: Any): View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch's casts must match the type code the creator passed, or the click throws
        // ClassCastException. CmsStaffBoardFooterViewHolder passes 0 with itself and its footer
        // data.
        when (type) {
            0 -> {
                val viewHolder = target as CmsStaffBoardFooterViewHolder
                val footerData = data as CmsStaffBoardFooterData
                val footerClickListener = viewHolder.footerClickListener
                val brandData = footerData.staffBoard.brandData
                val brandArray = brandData.toTypedArray()
                val bundle = Bundle()
                // The brand list is copied into an array and stored under the key "brandData" as
                // an Array<String> argument for the route.
                RouteArgs.putArg(Array<String>::class.java, bundle, brandArray, "brandData")
                Router.build("com.torlanix.base.router.args.StaffBoardListFragment", bundle)
                    .navigate(footerClickListener.adapter.context, null)
            }
            1 -> {
                val viewHolder = target as ShareTarget
                val view = data as View
                val builder = ShareBuilder.Builder()
                builder.channelData = viewHolder.channelData
                builder.shareData = viewHolder.shareData
                builder.build().start(view.context)
            }
            else -> {
                val routeEntryKey = target as String
                val fragment = data as LoginSimpleFragment
                Router.createRouteForKey(routeEntryKey, null, 6).navigate(fragment.activity, null)
            }
        }
    }
}
