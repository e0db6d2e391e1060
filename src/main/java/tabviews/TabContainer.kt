package tabviews

import android.view.View
import android.view.ViewGroup

/** Tabbed pages: the selected tab's page is the one shown in [contentView]. */
class TabContainer(val pages: List<View>, val contentView: ViewGroup?)
