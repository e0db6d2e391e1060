/*
 * Inflates navigation_page and looks up its list and back-to-top button once, handing them to the
 * private constructor.
 */
package com.torlanix.navigationpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** The views of navigation_page.xml. */
class NavigationPageBinding private constructor(
    private val root: View,
    val recyclerView: RecyclerView,
    val backToTopButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NavigationPageBinding {
            val root = inflater.inflate(R.layout.navigation_page, parent, false)
            // Both ids must exist in the layout, since the constructor takes non-null views.
            return NavigationPageBinding(root, root.findViewById(R.id.navigation_page_list), root.findViewById(R.id.navigation_page_back_to_top))
        }
    }
}
