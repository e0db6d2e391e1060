package com.torlanix.brivanor.v3.cardmanager.quanelor

/** The forgotten-card flow's view model under the name its factory asks for. */
typealias BannerState = ForgetMemberCardViewModel
