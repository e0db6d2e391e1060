/*
 * Renders sidebar items as a Compose lazy list. It restores the scroll position from a
 * SidebarRange and reports a new SidebarRange built from the first visible index and its offset.
 * Normal rows are clickable and highlighted when they equal the page's selected item. Section rows
 * are smaller grey headers with no click action.
 */
package sidebarui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hi.SidebarPage
import sidebar.SidebarItem
import sidebar3.SidebarRange

/**
 * The sidebar's first layer: section titles and rows, the selected row marked; it starts where
 * [range] says and reports each scroll to [onScrolled].
 */
@Composable
fun SidebarFirstLayer(
    range: SidebarRange,
    state: SidebarPage,
    modifier: Modifier,
    onSelected: (SidebarItem.NormalItem) -> Unit,
    onScrolled: (SidebarRange) -> Unit,
) {
    // The range only seeds the starting position, because the remembered state is kept, so a later
    // range does not move the list.
    val listState = rememberLazyListState(range.start, range.offset)
    // Keyed on listState, so the collector starts once and is not restarted on recomposition.
    LaunchedEffect(listState) {
        // Scrolling re-reads both values; for example, moving from index 3 offset 0 to index 3
        // offset 40 reports SidebarRange(3, 40).
        snapshotFlow { SidebarRange(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
            .collect { onScrolled(it) }
    }
    LazyColumn(modifier.background(Color(0xFFF2F2F2)), listState) {
        // Selection is compared with ==, so the highlight follows SidebarItem equality.
        itemsIndexed(state.items) { _, item ->
            when (item) {
                is SidebarItem.NormalItem -> Text(
                    item.sidebarTitle,
                    Modifier
                        .fillMaxWidth()
                        .background(if (item == state.selected) Color.White else Color.Transparent)
                        .clickable { onSelected(item) }
                        .padding(horizontal = 12.dp, vertical = 14.dp),
                    color = Color(0xFF212121),
                    fontWeight = if (item == state.selected) FontWeight.Bold else FontWeight.Normal,
                )
                is SidebarItem.SectionItem -> Text(
                    item.sidebarTitle,
                    Modifier.padding(start = 12.dp, top = 16.dp, bottom = 4.dp),
                    color = Color(0xFF757575),
                    fontSize = 12.sp,
                )
            }
        }
    }
}
