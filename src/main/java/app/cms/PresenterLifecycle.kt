/*
 * Declares the lifecycle hooks a presenter receives: start, pause, stop, plus cleanUp.
 */
package app.cms

interface PresenterLifecycle {
    fun onStart()
    fun onPause()
    fun onStop()
    fun cleanUp()
}
