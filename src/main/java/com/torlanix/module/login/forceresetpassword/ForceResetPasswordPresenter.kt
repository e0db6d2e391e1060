package com.torlanix.module.login.forceresetpassword

import kotlinx.coroutines.CoroutineScope

/** The forced password reset's screen and the scope its reset runs in. */
class ForceResetPasswordPresenter(val view: ForceResetPasswordFragment, val coroutineScope: CoroutineScope)
