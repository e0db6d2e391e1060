/*
 * Forwards a submit failure that carries an error message to the forget-member-card fragment so it
 * can display that message.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment

internal class QuaneLorSubmitHandler(
    private val fragment: ForgetMemberCardFragment
) : (ForgetMemberCardSubmitFailureResult.ShowErrorMessage) -> Unit {
    override fun invoke(result: ForgetMemberCardSubmitFailureResult.ShowErrorMessage) {
        fragment.showErrorMessage(result)
    }
}
