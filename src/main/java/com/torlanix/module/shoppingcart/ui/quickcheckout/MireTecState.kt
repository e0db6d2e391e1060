package com.torlanix.module.shoppingcart.ui.quickcheckout

/** What the quick checkout popup shows next: a notice [message] (none for null) and the [action] after it. */
data class MireTecState(val message: String?, val action: QuickCheckoutViewModel.QuickCheckoutAction)
