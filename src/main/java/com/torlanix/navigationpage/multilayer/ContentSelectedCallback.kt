package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import sidebar.SidebarAction
import sidebar.SidebarItem
import sidebar2.GetAppRefereeProfileCoroutine
import sidebar2.MultiLayerNavigationViewModel

/**
 * A tap on a first-layer row: a content row is selected and shown in the second layer; a link
 * opens, a screen opens, a share or barcode is shown, the referee row asks for the device's referee.
 */
class ContentSelectedCallback(private val viewModel: MultiLayerNavigationViewModel) : (SidebarItem.NormalItem) -> Unit {
    override fun invoke(item: SidebarItem.NormalItem) {
        viewModel.secondLayerLiveData.value = item.analyticsInfo
        when (val action = item.action) {
            SidebarAction.Content -> {
                viewModel.setFirstLayer(null, item)
                viewModel.onContentSelected(item)
            }
            is SidebarAction.Link -> viewModel.titleEvents.value = action.url
            is SidebarAction.Navigate -> action.content.label()?.let { viewModel.navigationEvents.value = NavigationEvent(it) }
            is SidebarAction.Share -> viewModel.barcodeEvents.value = action.type
            SidebarAction.Referee -> {
                viewModel.refereeLoadingSource.value = true
                viewModel.viewModelScope.launch { GetAppRefereeProfileCoroutine(true, viewModel).run() }
            }
        }
    }
}
