package com.torlanix.navigationpage.multilayer

import sidebar2.MultiLayerContentViewModel

/** A tap on a link of the second layer. */
class WalletCouponCallback(private val viewModel: MultiLayerContentViewModel) : (String) -> Unit {
    override fun invoke(url: String) = viewModel.onLinkClick(url)
}
