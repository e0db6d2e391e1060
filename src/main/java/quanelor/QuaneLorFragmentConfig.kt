/*
 * Sets the fragment tag and launch mode used when the forget-member-card screen is opened.
 */
package quanelor

import app.routing.fragment.FragmentArgsBuilder

internal object QuaneLorFragmentConfig : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.tag = "ForgetMemberCardFragment"
        // AddStack puts the screen on the back stack, so the back button returns to the previous
        // screen.
        builder.launchMode = FragmentArgsBuilder.LaunchMode.AddStack
    }
}
