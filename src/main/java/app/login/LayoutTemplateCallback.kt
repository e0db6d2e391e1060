/*
 * Receives layout templates and shows only the first one through the presenter's view; an empty
 * list changes nothing.
 */
package app.login

import com.torlanix.data.model.layout.LayoutTemplateData

class LayoutTemplateCallback(private val presenter: ThirdPartyLoginPresenter) :
    (ArrayList<LayoutTemplateData>) -> Unit {

    override fun invoke(response: ArrayList<LayoutTemplateData>) {
        if (response.isNotEmpty()) {
            this.presenter.view.showLayoutTemplate(response[0])
        }
    }
}
