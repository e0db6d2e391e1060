/*
 * Closed set of UI actions: toasts, district bottom sheet visibility, and store-stock navigation
 * whose areaId may be null.
 */
package app.lanvimex

sealed class UiEvent {
    data class ShowToast(val resId: Int) : UiEvent()

    data class ShowLowLvSkuNotSelectedToast(val skuTitle: String) : UiEvent()

    data class ShowDistrictBottomSheet(val shouldShow: Boolean) : UiEvent()

    data class NavToStoreStockResult(val skuId: Long, val cityId: Int, val areaId: Int?) : UiEvent()
}
