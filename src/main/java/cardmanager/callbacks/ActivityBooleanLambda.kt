/*
 * Adapts a Boolean callback so that each value it receives toggles the activity's loading
 * indicator through the static showLoading helper.
 */
package cardmanager.callbacks

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

internal class ActivityBooleanLambda(private val activity: MemberCardManagerActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        MemberCardManagerActivity.showLoading(activity, booleanValue)
    }
}
