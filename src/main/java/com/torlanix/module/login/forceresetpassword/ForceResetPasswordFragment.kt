package com.torlanix.module.login.forceresetpassword

import androidx.fragment.app.Fragment

/** The screen that makes a member set a new password before going on; its content is the login area's. */
class ForceResetPasswordFragment : Fragment()
