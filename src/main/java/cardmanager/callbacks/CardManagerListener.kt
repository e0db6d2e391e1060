/*
 * Declares the dismiss and confirm callbacks that a card manager listener implements.
 */
package cardmanager.callbacks

interface CardManagerListener {

    fun onDismiss()

    fun onConfirm()
}
