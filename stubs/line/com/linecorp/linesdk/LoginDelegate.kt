// Stand-in for the LINE SDK's LoginDelegate (the LINE SDK is served by no registry). It holds no
// LINE session: the member zone's LINE sign-in answers at once (see brivanor.LineLoginObserver),
// so no activity result ever belongs to it.
package com.linecorp.linesdk

import android.content.Intent

/** Takes the activity results of a LINE sign-in that a screen started. */
interface LoginDelegate {
    /** True when the result was a LINE sign-in's; this stand-in starts none, so never. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): LoginDelegate = object : LoginDelegate {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}
