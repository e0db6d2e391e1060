/*
 * A fun interface, so a Kotlin lambda can be passed wherever an onFinish callback is needed.
 */
package app.cms

fun interface OnFinishCallback {
    fun onFinish()
}
