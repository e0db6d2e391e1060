/*
 * Renders a stored-value item as a clickable card showing its title, with the default member-card
 * image in both image slots.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
fun StoredValueCardItemContent(item: StoredValueCardData, modifier: Dp, click: () -> Unit) {
    StoredValueCard(
        item.title,
        "",
        Modifier
            .height(modifier)
            .clickableItem(true) { click() },
        painterResource(DrawableRes2.member_card_default),
        painterResource(DrawableRes2.member_card_default),
        contentScale = ContentScale.FillHeight

    )
}
