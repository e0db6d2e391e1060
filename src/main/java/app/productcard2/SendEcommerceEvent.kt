/*
 * Wraps a sale page payload; SalePageViewModel delivers it through shoppingCartLiveData.
 */
package app.productcard2

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class SendEcommerceEvent(val data: SalePageWrapper)
