package com.quasatra.app.androiduicore.ui.element.slot

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo

/** A dropdown: its title, which a tap opens or closes, and its options below it. */
class DCDropdownInfo(val title: @Composable () -> Unit, val options: @Composable () -> Unit) : DCElementUIInfo
