/*
 * Draws an outlined text field's border by passing every argument unchanged to Material's
 * TextFieldDefaults.BorderBox.
 */
package app.wallet.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The opt-in is needed because BorderBox is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun OutlinedTextFieldBorder(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    shape: Shape,
    focusedBorderThickness: Dp,
    unfocusedBorderThickness: Dp
){
   // Focus is read from interactionSource, so the field and its border must share the same source
   // for the focused thickness to apply.
   TextFieldDefaults.BorderBox(
        enabled = enabled,
        isError = isError,
        interactionSource = interactionSource,
        colors = colors,
        shape = shape,
        focusedBorderThickness = focusedBorderThickness,
        unfocusedBorderThickness = unfocusedBorderThickness
   )
}
