package com.torlanix.module.login.fragments

/** The login flow's member registration screen (route com.torlanix.base.router.args.LoginRegisterFragment). */
class LoginRegisterFragment : AbstractLoginFragment()
