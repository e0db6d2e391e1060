package com.torlanix.invitecode

import androidx.fragment.app.Fragment

/** The member's invite code to share. The sidebar opens it by its class name. */
class InviteCodeFragment : Fragment()
