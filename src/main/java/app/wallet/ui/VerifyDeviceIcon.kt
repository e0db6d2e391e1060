/*
 * Draws the mobile device icon tinted with the black_600 colour. ColorFilter.tint replaces the
 * drawable's own colours with that single colour.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

@Composable
fun VerifyDeviceIcon() {
    Image(
        painter = painterResource(DrawableRes2.icon_device_mobile),
        contentDescription = "", colorFilter = ColorFilter.tint(colorResource(ColorRes.black_600))
    )
}
