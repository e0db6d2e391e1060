package com.quasatra.app.androiduicore.ui.element

/** What an element UI draws: an element's resolved data, style and children. */
interface DCElementUIInfo
