/*
 * Tool menu entry: an icon drawable, a title string resource and its ManageNavigateType.
 */
package app.wallet.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ToolDataItem(
    @DrawableRes val drawableInt: Int,
    @StringRes val titleId: Int,
    val type: ManageNavigateType
)
