/*
 * Unwraps the isLoading flag from each LoadingState and passes it to the activity's static
 * showLoading helper, so observers can hand over state objects directly.
 */
package cardmanager.callbacks

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

internal class ActivityLoadingLambda(private val activity: MemberCardManagerActivity) :
    Function1<LoadingState, Unit> {
    override fun invoke(loadingState: LoadingState) {
        val isLoading = loadingState.isLoading
        MemberCardManagerActivity.showLoading(activity, isLoading)
    }
}
