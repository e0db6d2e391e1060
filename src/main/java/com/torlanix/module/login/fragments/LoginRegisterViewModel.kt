package com.torlanix.module.login.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.login.RegexNumbers

/** The shop's password rule for the new member's password, once known. */
class LoginRegisterViewModel : ViewModel() {
    val passwordLengths = MutableLiveData<RegexNumbers>()
}
