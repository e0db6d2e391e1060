/*
 * Builds the card manager's view model: a new repository over preferences that use the application
 * context, so no activity is held.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import prefs.AppPreferences

/** Makes the card manager's view model over the app's preferences. */
class MemberCardManagerViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Whatever `modelClass` is asked for, `create` returns a `MemberCardManagerViewModel`; the
     * cast only holds for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MemberCardManagerViewModel(MemberCardManagerRepository(AppPreferences(context.applicationContext))) as T
}
