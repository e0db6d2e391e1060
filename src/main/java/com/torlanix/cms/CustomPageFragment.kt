package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cms.PageType
import com.torlanix.cms.views.CmsView

/** A custom CMS page of the shop, by its route argument "pageId". */
class CustomPageFragment : Fragment() {
    lateinit var mCmsView: CmsView

    val pageId: String? get() = arguments?.getString("pageId")

    val title: String get() = mCmsView.title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        android.widget.FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mCmsView = CmsView(requireContext(), PageType.CustomPage, pageId, this)
        (view as ViewGroup).addView(mCmsView)
        mCmsView.refresh()
    }

    fun hideLoading() = mCmsView.hideLoading()
}
