package com.torlanix.brivanor.v3.cardmanager.quanelor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cardmanager.callbacks.QuaneLorRepository
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModelFactory

/**
 * The screen binding the member's forgotten cards: the card manager's settings (shared with its
 * activity) and the forgotten-card flow. Only the members its callers use are here.
 */
class ForgottenMemberCardBindFragment : Fragment() {
    val cardManagerViewModel: Lazy<MemberCardManagerViewModel> = lazy {
        ViewModelProvider(requireActivity(), MemberCardManagerViewModelFactory(requireContext()))[MemberCardManagerViewModel::class.java]
    }

    val forgottenViewModel: ForgetMemberCardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { ForgetMemberCardViewModel(QuaneLorRepository()) } })[ForgetMemberCardViewModel::class.java]
    }
}
