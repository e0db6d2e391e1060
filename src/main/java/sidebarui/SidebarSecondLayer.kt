/*
 * Composes the second layer as one lazy list whose rows depend on the type of the content. A
 * custom layer gets a title, an optional block of recommended brands and a recursive category
 * tree. A link list gets a title and link rows, and any other content, including null, gives an
 * empty list. Brands come from the live data of the BannerState and are shown only when their
 * layer id matches.
 */
package sidebarui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlanix.R
import com.torlanix.data.model.category.Category
import com.torlanix.navigationpage.multilayer.BannerState
import hi.SidebarContent

/**
 * The sidebar's second layer: the selected row's content. A category shows its recommended brands
 * and its sub-categories, those in [unfolded] with theirs below them; a link list shows its links.
 */
@Composable
fun SidebarSecondLayer(
    content: State<SidebarContent?>,
    unfolded: State<Set<Int>?>,
    onCategoryClick: (Category) -> Unit,
    onLinkClick: (String) -> Unit,
    brands: BannerState,
    modifier: Modifier,
) {
    val layer = brands.layer.observeAsState()
    // Resolved here because the LazyColumn builder lambda is not composable, while the item
    // lambdas are.
    val brandsTitle = stringResource(R.string.sidebar_recommended_brands)
    LazyColumn(modifier) {
        when (val shown = content.value) {
            is SidebarContent.CustomLayer -> {
                title(shown.title)
                // Brands for another layer are dropped; for example, brands for layer 5 while
                // layer 7 is shown give an empty list and no header.
                val recommended = layer.value?.takeIf { it.layerId == shown.layerId }?.items.orEmpty()
                if (recommended.isNotEmpty()) {
                    item { Text(brandsTitle, Modifier.padding(12.dp), color = Color(0xFF757575), fontSize = 12.sp) }
                    items(recommended) { brand -> row(brand.title, 12) { brands.onClick(brand) } }
                }
                // Top-level categories start at a 12 dp indent; a null unfolded state counts as an
                // empty set.
                categories(shown.children, unfolded.value.orEmpty(), 12, onCategoryClick)
            }
            is SidebarContent.Links -> {
                title(shown.title)
                items(shown.links) { link -> row(link.title, 12) { onLinkClick(link.url) } }
            }
            else -> {}
        }
    }
}

private fun LazyListScope.title(text: String) = item {
    Text(text, Modifier.padding(12.dp), fontWeight = FontWeight.Bold, fontSize = 16.sp)
}

/** Sub-categories, a marker on those with their own, each unfolded one followed by its own. */
private fun LazyListScope.categories(list: List<Category>, unfolded: Set<Int>, indent: Int, onClick: (Category) -> Unit) {
    list.forEach { category ->
        val children = category.children.orEmpty()
        // Leaf categories get no marker; the up triangle marks an unfolded category, the down
        // triangle one with hidden children.
        val marker = when {
            children.isEmpty() -> ""
            category.id in unfolded -> " \u25B4"
            else -> " \u25BE"
        }
        // The category id is the item key, so ids must be unique across the whole expanded tree,
        // or LazyColumn throws.
        item(category.id) { row(category.name + marker, indent) { onClick(category) } }
        // Each level adds 16 dp; a grandchild sits at 44 dp when both of its ancestors are
        // unfolded.
        if (category.id in unfolded) categories(children, unfolded, indent + 16, onClick)
    }
}

@Composable
private fun row(text: String, indent: Int, onClick: () -> Unit) = Text(
    text,
    Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(start = indent.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
    color = Color(0xFF212121),
)
