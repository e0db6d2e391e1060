package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment

/** The simple sign-in screen (its route key in the route table); its content is the login area's. */
class LoginSimpleFragment : Fragment()
