/*
 * Acts as the view side of a CmsPresenter: refresh starts presenter.load, and the CmsPageView
 * methods below take the page's results. They store the title, description and favourites, show
 * the notice, loading, empty and error states, and hand the module rows to the CmsAdapter. Each
 * state change is also posted to a ViewStateObservable. ScrollPager's onLoadingMore asks the
 * presenter for more, and detaching from the window calls presenter.cleanUp.
 */
package com.torlanix.cms.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsAdapter
import app.cms.CmsPageView
import app.cms.CmsPresenter
import app.cms.PageType
import app.cms.ViewStateObservable
import com.torlanix.R
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import s5.ScrollPager
import x6.CmsItem

/**
 * A CMS page in [owner]'s view: its notice above its modules' rows, a spinner while it loads and
 * a message when it is empty or failed. Its end coming near loads the next modules.
 */
class CmsView(context: Context, pageType: PageType, pageId: String?, owner: Fragment) :
    FrameLayout(context), CmsPageView, ScrollPager.LoadingCallback {

    val presenter = CmsPresenter(this, pageType, pageId)
    /**
     * owner.viewLifecycleOwner is read here, so a CmsView can only be made once the owner's view
     * exists, for example in onViewCreated.
     */
    val adapter = CmsAdapter(context, pageType, pageId, this, owner, owner.viewLifecycleOwner)
    val recyclerView = RecyclerView(context)
    private val topMessage = TextView(context)
    private val progress = ProgressBar(context)
    private val message = TextView(context)
    private val viewState = ViewStateObservable()
    /**
     * The current modules in page order. The list is replaced, not changed in place, so
     * setModuleAt copies it before editing.
     */
    private var modules: List<CmsModuleWrapper<*>> = emptyList()

    /** The member's favourites among the sale pages, as the page last learnt them. */
    var collections: List<String> = emptyList()
        private set

    var title = ""
        private set
    var pageDesc = ""
        private set

    init {
        id = R.id.cms_view
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        topMessage.visibility = View.GONE
        topMessage.setPadding(24, 16, 24, 16)
        topMessage.setBackgroundColor(0xFFFFF3E0.toInt())
        column.addView(topMessage, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        column.addView(recyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(column)
        message.visibility = View.GONE
        // The message and the spinner are added after the column, so they draw centred over the
        // rows.
        addView(message, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        progress.visibility = View.GONE
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun setPageDesc(desc: String) {
        pageDesc = desc
    }

    /**
     * Null hides the notice. A tap opens its linkUrl through the adapter and does nothing when
     * there is no link.
     */
    override fun setTopMsgView(data: TopMessageData?) {
        topMessage.visibility = if (data == null) View.GONE else View.VISIBLE
        topMessage.text = data?.message
        topMessage.setOnClickListener { data?.linkUrl?.let { adapter.openUrl(adapter.decodeUrl(it)) } }
    }

    override fun setupMemberCollectionIds(collections: List<String>) {
        this.collections = collections
    }

    override fun setModules(modules: List<CmsModuleWrapper<*>>) {
        // A copy, so later changes to the caller's list do not change the rows.
        this.modules = modules.toList()
        showRows()
    }

    override fun setModuleAt(index: Int, module: CmsModuleWrapper<*>) {
        // Out-of-range indices are ignored, including the -1 that updateModule passes when no
        // module has the id.
        if (index !in modules.indices) return
        modules = modules.toMutableList().also { it[index] = module }
        showRows()
    }

    override fun updateModule(moduleId: String, module: CmsModuleWrapper<*>) {
        setModuleAt(modules.indexOfFirst { it.moduleId == moduleId }, module)
    }

    private fun showRows() {
        message.visibility = View.GONE
        // Each module must be a List. Its CmsItem entries become rows in module order and any
        // other entries are dropped: modules [a1, a2] and [b1] give rows a1, a2, b1.
        // presenter.hasMore goes to the adapter with them.
        adapter.setItems(modules.flatMap { wrapper -> (wrapper.module as List<*>).filterIsInstance<CmsItem>() }, presenter.hasMore)
        viewState.post(ViewStateObservable.State.Content)
    }

    override fun loadLink(url: String) {
        // Posted, so the link opens on the UI thread after the work already queued there.
        post { adapter.openUrl(url) }
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
        viewState.post(ViewStateObservable.State.Loading)
    }

    /**
     * Posts no view state, unlike showLoading.
     */
    override fun hideLoading() {
        progress.visibility = View.GONE
    }

    override fun showEmpty() {
        // Clears the rows and passes false for more, so the message is the only content.
        adapter.setItems(emptyList(), false)
        message.setText(R.string.cms_page_empty)
        message.visibility = View.VISIBLE
        viewState.post(ViewStateObservable.State.Empty)
    }

    /**
     * Leaves any existing rows in place; the message shows over them.
     */
    override fun showError(error: String) {
        message.text = context.getString(R.string.cms_page_error, error)
        message.visibility = View.VISIBLE
        viewState.post(ViewStateObservable.State.Error(error))
    }

    override fun refresh() = presenter.load()

    /** [listener] hears a click on the empty or failed page's message. */
    fun setOnMessageClickListener(listener: View.OnClickListener) = message.setOnClickListener(listener)

    override fun getViewStateObservable(): ViewStateObservable = viewState

    /**
     * Called by ScrollPager as the list nears its end.
     */
    override fun onLoadingMore() = presenter.loadMore()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.cleanUp()
    }
}
