package com.torlanix.module.login.forceresetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.login.RegexNumbers

/** The shop's password rule for the new password, once known. */
class ForceResetPasswordViewModel : ViewModel() {
    val regexNumbers = MutableLiveData<RegexNumbers>()
}
