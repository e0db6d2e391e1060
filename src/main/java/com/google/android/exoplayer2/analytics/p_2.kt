package com.google.android.exoplayer2.analytics

import com.torlanix.category.SalePageListFragment
import com.torlanix.category.newcategory.RadioBannerV2
import display.ListMode

/** The category list's mode switch: the list takes the picked mode and lays its rows out again. */
class p_2(private val fragment: SalePageListFragment) : RadioBannerV2.OnRadioBannerClickListener {
    override fun onClick(mode: ListMode) {
        fragment.listMode = mode
        fragment.adapter.notifyDataSetChanged()
        fragment.recyclerView.requestLayout()
    }
}
