package com.torlanix.brivanor.v3.cardmanager.quanelor

import quanelor.ForgottenCardItem

/** The forgotten cards as last loaded or left after binding. */
internal data class ForgottenMemberCardState(
    val state: ForgetMemberCardViewModel.State,
    val cards: List<ForgottenCardItem>? = null,
) {
    val list get() = cards
}
