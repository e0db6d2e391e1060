package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/** The member's favourite sale pages on this device, keyed by sale page id; observers hear of each change. */
class ProductCardPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    val favoriteIds: Set<String>
        get() = sharedPreferences.all.keys

    fun notifyChanged() {
        changes.postValue(favoriteIds)
    }

    companion object {
        const val NAME = "favorite_sale_pages"

        /** The favourite ids after each change. */
        val changes = MutableLiveData<Set<String>>()
    }
}
