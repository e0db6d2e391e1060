/*
 * An open class whose element function turns each info type into Compose UI. It wraps styled
 * elements in DCStyleContainer, makes linked ones tappable through Modifier.href, and draws the
 * slot kinds as a pager, a horizontal scroll or a toggled dropdown. Children arrive as ready
 * composable lambdas, so this class only arranges them. Subclasses can override element to redraw
 * any type, and DCContent reads the instance in use from LocalElementUIContent.
 */
package com.quasatra.app.androiduicore.ui.element

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalAppContext
import com.quasatra.app.androiduicore.presentation.hoc.href.href
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.toComposeColor
import com.quasatra.app.androiduicore.ui.element.slot.DCDropdownInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.morpheus.model.valueobject.DistinctElementType
import kotlinx.coroutines.launch

/**
 * Draws the Design Cloud's elements (none for a null info): texts (in the style's colour, else the workspace theme's),
 * images (a grey box with their alt text: images are not fetched), containers, carousels, scroll
 * boxes and dropdowns.
 */
open class ElementUIProvider {
    /**
     * HorizontalPager needs the experimental foundation opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    open fun element(info: DCElementUIInfo?) {
        // Info types not matched here, null included, fall through and draw nothing.
        when (info) {
            is DCTextInfo -> DCStyleContainer(info.style, Modifier.href(info.href)) {
                // The style's own colour comes first, then the app machine theme's text colour. An
                // absent or unparseable colour renders as Unspecified, which leaves the Text at
                // its default colour.
                val color = info.style?.color ?: LocalAppContext.current?.quasaTraApp?.appMachine?.theme?.textColor
                Text(info.text, color = color?.toComposeColor() ?: Color.Unspecified)
            }
            is DCImageInfo -> DCStyleContainer(info.style, Modifier.href(info.href)) {
                // A fixed-height grey placeholder that shows the alt text and also uses it as the
                // content description.
                Box(
                    Modifier.fillMaxWidth().height(IMAGE_HEIGHT.dp).background(Color(0xFFE0E0E0))
                        .semantics { contentDescription = info.alt.orEmpty() },
                    contentAlignment = Alignment.Center,
                ) { Text(info.alt.orEmpty(), color = Color(0xFF424242)) }
            }
            is DCContainerInfo -> DCStyleContainer(info.style) {
                // Only the Row and Column types get matching layouts. Any other container type
                // stacks its children in a Box.
                when (info.type) {
                    DistinctElementType.Row -> Row { info.children.forEach { it() } }
                    DistinctElementType.Column -> Column { info.children.forEach { it() } }
                    else -> Box { info.children.forEach { it() } }
                }
            }
            is DCCarouselInfo -> DCStyleContainer(info.style) {
                // The pager starts at the data's initialPage, or 0 when there is none. The page
                // count is read from items, so a changed list resizes the pager.
                val pager = rememberPagerState(initialPage = info.data?.initialPage ?: 0) { info.items.size }
                val scope = rememberCoroutineScope()
                Column {
                    HorizontalPager(state = pager, modifier = Modifier.fillMaxWidth()) { page -> info.items[page]() }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The previous and next taps are clamped to the first and last page. With
                        // 3 items on page 0, previous stays on 0 and next moves to 1. On page 2,
                        // next stays on 2.
                        Box(Modifier.clickable { scope.launch { pager.animateScrollToPage((pager.currentPage - 1).coerceAtLeast(0)) } }) { info.prevNode() }
                        // A one-based counter, for example 2/3 on the middle of three pages.
                        Text("${pager.currentPage + 1}/${info.items.size}")
                        Box(Modifier.clickable { scope.launch { pager.animateScrollToPage((pager.currentPage + 1).coerceAtMost(info.items.size - 1)) } }) { info.nextNode() }
                    }
                }
            }
            is DCScrollBoxInfo -> DCStyleContainer(info.style) {
                // prevNode and nextNode sit outside the scrolling row, which takes the remaining
                // width through weight 1.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    info.prevNode()
                    // The spacing from the data is read as dp. With no data there is no gap
                    // between items.
                    Row(
                        Modifier.weight(1f).horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy((info.data?.itemSpacing ?: 0.0).dp),
                    ) { info.items.forEach { it() } }
                    info.nextNode()
                }
            }
            is DCDropdownInfo -> {
                // The open flag is remembered in the composition, so it resets to closed when the
                // dropdown leaves it. Tapping the title flips the flag.
                var open by remember { mutableStateOf(false) }
                Column {
                    Box(Modifier.clickable { open = !open }) { info.title() }
                    // The options are composed only while open, so closing the dropdown removes
                    // them from the tree.
                    if (open) info.options()
                }
            }
        }
    }

    private companion object {
        /**
         * The image placeholder's height, in dp.
         */
        const val IMAGE_HEIGHT = 120
    }
}
