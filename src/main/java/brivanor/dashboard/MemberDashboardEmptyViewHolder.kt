/*
 * A dashboard view holder that adds nothing to its MemberZoneViewHolder base.
 */
package brivanor.dashboard

import android.view.View
import viewholder.MemberZoneViewHolder

internal class MemberDashboardEmptyViewHolder(itemView: View) : MemberZoneViewHolder(itemView)
