/*
 * Shows linkView only when the item has both a url and a label; a click records the manual link
 * tap before opening the url.
 */
package telrinex

import android.view.View

class LinkBinder(private val presenter: TelriNexStatusController) :
    (TelriNexStatusViewModel.LinkItem) -> Unit {

    override fun invoke(item: TelriNexStatusViewModel.LinkItem) {
        val linkView = presenter.binding.linkView
        if (item.url.isNotEmpty() && item.label.isNotEmpty()) {
            linkView.visibility = View.VISIBLE
            linkView.text = item.label
            linkView.setOnClickListener {
                presenter.trackManuallyLinkTo()
                presenter.linkTo(item.url)
            }
        } else {
            // If either field is empty, GONE hides the link and frees its space.
            linkView.visibility = View.GONE
        }
    }
}
