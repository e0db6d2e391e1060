/*
 * Registers route info as a fragment using VerifyCodeFragmentConfig's settings.
 */
package quanelor

import app.routing.InfoBuilder

val VerifyCodeFragmentInfo: InfoBuilder.() -> Unit = {
    fragment(VerifyCodeFragmentConfig)
}
