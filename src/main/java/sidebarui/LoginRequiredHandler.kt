package sidebarui

import android.widget.Toast
import app.main.ui.AppContextHolder
import com.torlanix.R
import events.Event

/** The sidebar could not be loaded: says so once; the rows shown stay. */
object LoginRequiredHandler : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        event.contentIfNotHandled()?.let { Toast.makeText(AppContextHolder.context, R.string.data_error, Toast.LENGTH_SHORT).show() }
    }
}
