package com.torlanix.module.shoppingcart.ui.quickcheckout

/** A value of one of QuickCheckoutViewModel's streams that nothing posts yet; no caller reads a member of it. */
class O2oStoreDetailBinding
