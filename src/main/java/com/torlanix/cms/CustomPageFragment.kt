/*
 * Hosts a CmsView for a custom page inside a plain FrameLayout and adds a share action to the
 * activity's menu. The frame is built in onCreateView, but the CmsView is made in onViewCreated,
 * because its adapter reads the fragment's viewLifecycleOwner. title and hideLoading read
 * mCmsView, so they fail if called before that. hideLoading clears the Binding's progress bar
 * together with the page's own spinner.
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.MenuProvider
import app.cms.CmsPageClickListener
import app.cms.CustomPageShareCallback
import app.cms.PageType
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.cms.views.CmsView
import pagelink.DetailUrlBuilder

/** A custom CMS page of the shop, by its route argument "pageId"; its menu shares the page by a short link. */
class CustomPageFragment : ActionBarFragment() {
    lateinit var mCmsView: CmsView

    /**
     * Null when the fragment has no arguments or no "pageId"; pageUrl and the CmsView then get
     * null too.
     */
    val pageId: String? get() = arguments?.getString("pageId")

    val title: String get() = mCmsView.title

    /** The page on the shop's web site. */
    val pageUrl: String? get() = pageId?.let { DetailUrlBuilder().getUrl(pagelink.PageType.CmsCustomPage, it) }

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        // Created hidden; it joins the frame only in onViewCreated.
        binding = Binding(root, ProgressBar(inflater.context).apply { visibility = View.GONE })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mCmsView = CmsView(requireContext(), PageType.CustomPage, pageId, this)
        (view as ViewGroup).addView(mCmsView)
        // Added after the CmsView, so it is drawn centred above it.
        view.addView(binding.progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        mCmsView.setOnMessageClickListener(CmsPageClickListener(this, 0))
        mCmsView.refresh()
        // Tied to viewLifecycleOwner, so the share item goes away when the view is destroyed and
        // is not added twice when the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, R.id.custom_page_share, Menu.NONE, R.string.fa_share_button).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Other items return false so the activity or other providers can handle them.
                if (menuItem.itemId != R.id.custom_page_share) return false
                CustomPageShareCallback(this@CustomPageFragment).share()
                return true
            }
        }, viewLifecycleOwner)
    }

    /** The page's loading and the share's progress end. */
    fun hideLoading() {
        mCmsView.hideLoading()
        binding.progressBar.visibility = View.GONE
    }

    /** The page's frame and the share's progress. */
    class Binding(val root: FrameLayout, val progressBar: ProgressBar)
}
