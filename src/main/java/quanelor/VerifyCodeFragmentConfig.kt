/*
 * Sets routing for the fragment: tag VerifyCodeFragment, added onto the back stack.
 */
package quanelor

import app.routing.fragment.FragmentArgsBuilder

val VerifyCodeFragmentConfig: FragmentArgsBuilder.() -> Unit = {
    tag = "VerifyCodeFragment"
    launchMode = FragmentArgsBuilder.LaunchMode.AddStack
}
