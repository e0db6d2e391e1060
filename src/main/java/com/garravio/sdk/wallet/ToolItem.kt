/*
 * A clickable cell for a tool grid, with a 32 dp icon centred above its black title, and the whole
 * padded cell takes the click.
 */
package com.garravio.sdk.wallet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A cell of the wallet home's tool grid: its icon over its title. */
@Composable
fun ToolItem(title: String, onClick: () -> Unit, @DrawableRes toolIcon: Int) {
    // clickable comes before padding, so the 12 dp padding lies inside the touch area and is not a
    // dead margin around it.
    Column(Modifier.clickable(onClick = onClick).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon has no content description, since the title text beneath it names the tool.
        Image(painterResource(toolIcon), null, Modifier.size(32.dp))
        // The 4 dp top padding separates the title from the icon.
        Text(title, Modifier.padding(top = 4.dp), color = Color.Black)
    }
}
