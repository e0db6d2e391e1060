package com.torlanix

/** An activity that shows one page of PageRouter at a time, with a loading state. */
interface HostActivity {
    fun hideLoading()

    fun showPage(page: PageRouter.PageType)
}
