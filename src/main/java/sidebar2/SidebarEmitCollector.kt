/*
 * Turns each non-empty list emitted by the sidebar flow into the view model's first-layer state.
 * The items replace the current ones only when they differ. A new selection is chosen only when
 * the stored sidebar selection is null or missing from the new list. The view model is updated
 * through setFirstLayer only if the resulting state changed.
 */
package sidebar2

import kotlinx.coroutines.flow.FlowCollector
import navigation.LinkTarget
import hi.SidebarPage as NavigationState
import sidebar.SidebarAction
import sidebar.SidebarItem
import sidebar.SidebarItem.NormalItem
import sidebar3.SidebarStatusStore

internal class SidebarEmitCollector(
    private val viewModel: MultiLayerNavigationViewModel
) : FlowCollector<List<SidebarItem>> {
    override suspend fun emit(value: List<SidebarItem>) {
        with(viewModel) {
            // Empty lists, such as the one SidebarLoadErrorHandler emits, leave the current state
            // untouched.
            if (value.isEmpty()) return

            var newState = firstLayerLiveData.value ?: NavigationState()

            if (value != firstLayerLiveData.value?.items) {
                newState = newState.copy(items = value)
            }

            val storedSelected = SidebarStatusStore.currentSidebar?.selected
            if (storedSelected == null || storedSelected !in value) {
                // Prefer a pre-selectable content entry, otherwise fall back to the first normal item
                val selected = value.filterIsInstance<NormalItem>().let { items ->
                    items.firstOrNull {
                        // A Content action, or a Link with an internal target, qualifies only if
                        // the item can be pre-selected.
                        val action = it.action
                        (action is SidebarAction.Content ||
                                (action is SidebarAction.Link && action.target is LinkTarget.Internal)) &&
                                it.canBePreSelected
                    } ?: items.firstOrNull()
                }
                if (selected != null) {
                    newState = newState.copy(selected = selected)
                }
            }

            if (firstLayerLiveData.value != newState) {
                setFirstLayer(newState.items, newState.selected)
            }
        }
    }
}
