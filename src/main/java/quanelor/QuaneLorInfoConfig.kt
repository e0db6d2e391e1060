/*
 * Applies QuaneLorFragmentConfig as the fragment settings for a route.
 */
package quanelor

import app.routing.InfoBuilder

internal object QuaneLorInfoConfig : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.fragment(QuaneLorFragmentConfig)
    }
}
