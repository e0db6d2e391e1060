package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.LiveData
import ii.LayoutTemplateItem
import sidebar2.MultiLayerContentViewModel
import sidebarmodel.SidebarContentLayer

/** The second layer's recommended brands: the brands of the category shown, and a tap on one. */
class BannerState(private val viewModel: MultiLayerContentViewModel) {
    val layer: LiveData<SidebarContentLayer> get() = viewModel.contentLiveData

    fun onClick(brand: LayoutTemplateItem) = viewModel.onBrandClick(brand)
}
