package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import app.util.AppInstallChecker
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.ShoppingCart
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import rxutil.DisposableHelper
import shoppingcart.ShoppingCartManager
import statistics.AppInfo
import statistics.PaymentTypeMapper

/** The checkout-and-delivery screen's work: the cart, the app of the picked pay type and what its pay step shows. */
class ShoppingCartCheckoutAndDeliveryPresenter(
    private val view: ShoppingCartCheckoutAndDeliveryFragment,
    private val manager: ShoppingCartManager,
) {
    val disposableHolder = DisposableHelper()

    fun getCart(): ShoppingCart = manager.shoppingCart ?: ShoppingCart(null)

    /** The app that pays with [type] (the shop's pay app setting); null for a pay type paid without an app. */
    fun createPayTypeSource(type: StatisticsTypeDef): AppInfo? = PaymentTypeMapper(type)?.let { AppConfig.getAppInfo(it) }

    fun isInstalled(app: AppInfo): Boolean = AppInstallChecker.isInstalled(view.requireContext(), app.packageName, app.scheme)

    fun getString(id: Int): String = view.getString(id)

    fun showPayTypeStatus(text: String) = view.showPayTypeStatus(text)
}
