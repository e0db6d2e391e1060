/*
 * Lets a custom page screen show its title, a message and a subtitle.
 */
package app.cms

interface CustomPageView {
    fun setTitle(title: String)
    fun showMessage(message: String)
    fun showSubtitle(subtitle: String)
}
