/*
 * Holds whether a progress bar should be shown or hidden.
 */
package quanelor

data class ShowProgressbar(
    val shouldShow: Boolean
)
