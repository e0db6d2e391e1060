package quanelor

import fragmentargs.FragmentArgsBuilder

/**
 * Pushes the fragment onto the back stack under a fixed tag.
 */
internal object QuaneLorFragmentConfig : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.fragmentTag = "ForgetMemberCardFragment"
        builder.addMode = FragmentArgsBuilder.RouteAddMode.AddStack
    }
}
