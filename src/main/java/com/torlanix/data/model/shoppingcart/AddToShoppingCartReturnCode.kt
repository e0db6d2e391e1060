package com.torlanix.data.model.shoppingcart

/** The cart API's answer to adding: "API5101" when added, otherwise the reason in Message. */
data class AddToShoppingCartReturnCode(val ReturnCode: String?, val Message: String?)
