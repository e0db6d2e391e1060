package com.torlanix.module.shoppingcart.ui.quickcheckout

/** The quick checkout popup's next step, as the order info fetch names it: the same as [MireTecState]. */
typealias PopupState = MireTecState
