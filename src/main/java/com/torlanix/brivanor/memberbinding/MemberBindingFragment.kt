/*
 * Shows a single padded line naming the member id taken from the arguments, under the member
 * binding title.
 */
package com.torlanix.brivanor.memberbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment

/** The member binding screen of the member settings: the signed-in member it binds ([MEMBER_ID], the member's id). */
class MemberBindingFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // Padding is in raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            // requireArguments throws without a bundle, and a missing MEMBER_ID reads as 0.
            text = getString(R.string.member_binding_member, requireArguments().getLong(MEMBER_ID))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(R.string.member_binding_title)
    }

    companion object {
        const val MEMBER_ID = "com.memberzonesetting.memberid"
    }
}
