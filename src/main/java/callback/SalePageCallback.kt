package callback

import listpresenter.SalePagePresenter

/** What the category list's rows ask of their screen: its presenter, and to open a link. */
interface SalePageCallback {
    fun getPresenter(): SalePagePresenter

    fun openLink(url: String)
}
