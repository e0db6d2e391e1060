/*
 * Builds the screen in code: a scroll view whose column starts with a header row, followed by a
 * more row and a footer, with two hidden panels stacked over it in a FrameLayout. Each Loader
 * calls StaffBoardListCall on the view's lifecycle scope and shares the one boards list. A page
 * then reaches showBoards, directly or through the loader's callback, and a failure reaches
 * showError. The back callback is registered in onViewCreated and relies on the views that
 * onCreateView builds.
 */
package com.torlanix.staffboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.core.state.a_2
import androidx.lifecycle.lifecycleScope
import app.api.StaffBoardListCall
import app.cms.CmsPageClickListener
import app.coupon.detail.SwitchClickListener
import app.staffboard.StaffBoardCallback
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import staffboard.StaffBoardItem

/**
 * The staff boards of the brands in the route argument "brandData" (the CMS staff board module's
 * footer opens it), a page at a time. A board opens in the primary panel, the brands in the
 * secondary one; back closes an open panel first.
 */
class StaffBoardListFragment : ActionBarFragment() {
    /**
     * Empty when the argument is missing, so the header then lists no brands and the list call
     * gets an empty list.
     */
    val brands: List<String> get() = arguments?.getStringArray("brandData")?.toList().orEmpty()

    /** The boards shown, in order. */
    val boards = mutableListOf<StaffBoardItem>()

    /** The first page, the next page and a fresh first page. */
    val listLoader = Loader(false)
    /**
     * This is the only loader that asks from boards.size rather than 0, so with two boards shown
     * the next call starts at offset 2.
     */
    val footerLoader = Loader(true)
    val refresher = Loader(false)

    private lateinit var column: LinearLayout
    private lateinit var footer: TextView
    private lateinit var more: TextView
    private lateinit var primary: Panel
    private lateinit var secondary: Panel
    private lateinit var boardTitle: TextView
    private lateinit var boardImage: ImageView
    private val backHandler = BackHandler()

    fun primaryPanel(): Panel = primary
    fun secondaryPanel(): Panel = secondary
    fun backHandler(): BackHandler = backHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val header = TextView(context).apply {
            text = getString(R.string.staffboard_list_brands, brands.joinToString(", "))
            setPadding(24, 16, 24, 16)
            setOnClickListener { secondary.show() }
        }
        // The header is the column's child 0; showBoards clears everything after it, so the header
        // always stays first.
        column.addView(header)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(column)
        more = TextView(context).apply {
            text = getString(R.string.staffboard_list_more)
            setPadding(24, 16, 24, 16)
            visibility = View.GONE
            setOnClickListener { footerLoader.load(StaffBoardCallback(this@StaffBoardListFragment)) }
        }
        content.addView(more)
        footer = TextView(context).apply {
            setPadding(24, 16, 24, 16)
            visibility = View.GONE
            setOnClickListener(CmsPageClickListener(this@StaffBoardListFragment, 4))
        }
        content.addView(footer)
        root.addView(ScrollView(context).apply { addView(content) })

        boardTitle = TextView(context).apply { setPadding(24, 16, 24, 16) }
        boardImage = ImageView(context).apply { setBackgroundColor(Color.LTGRAY) }
        // The panels are added after the scroll view, so a visible panel draws over the list, and
        // the secondary panel, added last, draws over the primary.
        primary = Panel(panel(context, boardTitle, boardImage))
        root.addView(primary.view)
        secondary = Panel(panel(context, TextView(context).apply { text = brands.joinToString("\n"); setPadding(24, 16, 24, 16) }))
        root.addView(secondary.view)
        return root
    }

    /**
     * Each panel starts as GONE, so Panel.isShowing is false until show(), and every child fills
     * the panel's width.
     */
    private fun panel(context: android.content.Context, vararg views: View) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        visibility = View.GONE
        views.forEach { addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
        // A tap on either panel takes the same SwitchClickListener path (this fragment, 3) as the
        // back callback.
        setOnClickListener(SwitchClickListener(this@StaffBoardListFragment, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(R.string.staffboard_list_title)
        // Tied to viewLifecycleOwner, so the callback is removed with the view and added again
        // when a new view is made.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backHandler.callback)
        listLoader.load(a_2(this))
    }

    /** Shows [page] in place of the boards, or after them with [append]. */
    fun showBoards(page: List<StaffBoardItem>, append: Boolean) {
        // Without append the list restarts, so a reload does not keep boards from an earlier first
        // page.
        if (!append) boards.clear()
        boards.addAll(page)
        // Every board row is rebuilt each time. With three boards the column ends up with four
        // children; with none, nothing after the header is left.
        column.removeViews(1, column.childCount - 1)
        boards.forEach { board ->
            column.addView(TextView(requireContext()).apply {
                text = board.title
                setPadding(24, 24, 24, 24)
                setOnClickListener { showBoard(board) }
            })
        }
        // More shows only after a full page. With PAGE_SIZE 2, a page of 2 offers more and a page
        // of 0 or 1 hides it, so when the total is an exact multiple, the last tap returns an
        // empty page.
        more.visibility = if (page.size == PAGE_SIZE) View.VISIBLE else View.GONE
        footer.visibility = if (boards.isEmpty()) View.VISIBLE else View.GONE
        // The footer gets the empty text even while it is hidden; showError replaces it with the
        // error text.
        footer.setText(R.string.staffboard_list_empty)
    }

    private fun showBoard(board: StaffBoardItem) {
        boardTitle.text = board.title
        ImageLoader.from(requireContext()).load(boardImage, board.picUrl)
        setActionBarTitle(board.title)
        primary.show()
    }

    private fun showError() {
        // Hiding more means no further page is offered after a failure, while the boards already
        // drawn stay.
        more.visibility = View.GONE
        footer.visibility = View.VISIBLE
        footer.setText(R.string.staffboard_list_error)
    }

    /** Loads a page of boards: the next one with [more]. It stays loading until a load succeeds. */
    inner class Loader(private val more: Boolean) {
        var isLoading = false
            private set

        /** Hands the page to [callback]; with none, the page replaces the boards. */
        fun load(callback: Callback?) {
            isLoading = true
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching { StaffBoardListCall(brands, if (more) boards.size else 0, PAGE_SIZE).execute() }
                    .onSuccess { page ->
                        isLoading = false
                        // onLoaded returns Unit, so the elvis branch runs only when callback is
                        // null.
                        callback?.onLoaded(page) ?: showBoards(page, false)
                    }
                    .onFailure { if (it is CancellationException) throw it else showError() }
            }
        }
    }

    fun interface Callback {
        fun onLoaded(page: List<StaffBoardItem>)
    }

    /** A panel over the list. */
    class Panel(val view: View) {
        /**
         * Only VISIBLE counts as showing; INVISIBLE and GONE both read as hidden.
         */
        val isShowing: Boolean get() = view.visibility == View.VISIBLE

        fun show() {
            view.visibility = View.VISIBLE
        }

        fun hide(callback: HideCallback) {
            view.visibility = View.GONE
            // The callback runs right away, after the panel is already GONE.
            callback.onHidden()
        }
    }

    fun interface HideCallback {
        fun onHidden()
    }

    /** Back on this screen: an open panel closes first, else the screen's back goes on. */
    inner class BackHandler {
        val callback = object : OnBackPressedCallback(true) {
            // While the callback is enabled, every back press goes to SwitchClickListener with
            // this fragment's root view.
            override fun handleOnBackPressed() = SwitchClickListener(this@StaffBoardListFragment, 3).onClick(requireView())
        }

        /** Leaves the screen the way the activity's back does, then runs [then]. */
        fun handleBack(then: Runnable?) {
            // The dispatcher calls only enabled callbacks. Disabling this one for the dispatch
            // passes back to the next handler or the activity's default instead of coming here
            // again. It is enabled again right after, and then runs last.
            callback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
            then?.run()
        }
    }

    companion object {
        /**
         * Serves both as the page size asked for and as the full-page test in showBoards.
         */
        const val PAGE_SIZE = 2
    }
}
