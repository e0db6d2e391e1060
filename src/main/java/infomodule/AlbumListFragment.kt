/*
 * Shows the shop's album titles as plain text rows. The view starts as an empty vertical layout;
 * once it exists, a coroutine tied to the fragment's lifecycle fetches the first album page off
 * the main thread and appends one row per album.
 */
package infomodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.getAlbumList
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The shop's albums (the sidebar's album row, route "Album"): the titles of the first page of its album list. */
class AlbumListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // A null data or a null list gives no rows instead of failing.
            val albums = withContext(Dispatchers.IO) { getAlbumList(AppConfig.getShopId(), 0, 20) }.data?.list.orEmpty()
            albums.forEach { album -> (view as LinearLayout).addView(TextView(view.context).apply { text = album.title }) }
        }
    }
}
