package app.actions

/** Asked to show a dialog that was prepared earlier. */
interface DialogShowListener {
    fun onShow()
}
