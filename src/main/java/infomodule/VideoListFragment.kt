/*
 * Shows the shop's video titles as plain text rows: an empty vertical layout filled, once the view
 * exists, from the first page of the video list, which is read as untyped maps.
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
import app.api.VideoListCall
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.launch

/** The shop's videos (the sidebar's video row, route "Video"): the titles of the first page of its video list. */
class VideoListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Data that isn't a map, or a missing or non-list "List", gives no rows; an entry
            // lacking "Title" still adds a row, with no text.
            val page = VideoListCall(AppConfig.getShopId(), 0, 20).execute().data as? Map<*, *>
            (page?.get("List") as? List<*>).orEmpty().forEach { video ->
                (view as LinearLayout).addView(TextView(view.context).apply { text = (video as? Map<*, *>)?.get("Title")?.toString() })
            }
        }
    }
}
