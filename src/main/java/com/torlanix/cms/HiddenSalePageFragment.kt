package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.cms.BottomSheetClickListener
import app.cms.PageType
import com.torlanix.cms.views.CmsView

/** A hidden CMS page of the shop (reached only by its link), by its route argument "pageId". */
class HiddenSalePageFragment : Fragment() {
    lateinit var cmsView: CmsView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cmsView = CmsView(requireContext(), PageType.HiddenPage, arguments?.getString("pageId"), this)
        (view as ViewGroup).addView(cmsView)
        // A click on the empty or failed page's message loads it again.
        cmsView.setOnMessageClickListener(BottomSheetClickListener(this, 0))
        cmsView.refresh()
    }
}
