/*
 * Rebuilds the progress timeline from a list of ProgressWrapper. The first item fills the fixed
 * firstTime and firstStatus views. Every later item inflates a ConstraintIconTextBinding row and
 * appends it to progressList. Rows are colored by their position relative to the first item
 * flagged isLatestStatus, and times show the time only, without date or seconds.
 */
package telrinex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import common.ColorRes
import app.binding.ConstraintIconTextBinding
import z4.TorlanixDateFormatter

class ProgressListRenderer(private val presenter: TelriNexStatusController) :
    (List<ProgressWrapper>) -> Unit {

    override fun invoke(list: List<ProgressWrapper>) {
        val binding = presenter.binding
        // Clearing first makes each call replace the previous rows rather than add to them.
        binding.progressList.removeAllViews()
        // This is -1 when no item is flagged, so every row then takes the last color branch. With
        // 2 in a five-item list, row 1 gets cms_color_black, row 2 the parsed color, and rows 3
        // and 4 cms_color_black_735 on status only.
        val latestIndex = list.indexOfFirst { it.isLatestStatus }
        list.forEachIndexed { index, item ->
            if (index == 0) { // first item
                // A null time leaves firstTime showing whatever text it had before.
                item.time?.let {
                    binding.firstTime.text = TorlanixDateFormatter(it).apply {
                        showDate = false
                        showSeconds = false
                        showTime = true
                    }.toString()
                }
                binding.firstStatus.text = item.mainMessage
            } else {
                val child = ConstraintIconTextBinding.inflate(LayoutInflater.from(binding.rootLayout.context), null, false)
                item.time?.let {
                    child.time.text = TorlanixDateFormatter(it).apply {
                        showDate = false
                        showSeconds = false
                        showTime = true
                    }.toString()
                }
                child.status.text = item.mainMessage
                val sub = item.subMessage
                // Blank sub-messages are hidden with INVISIBLE, so the row keeps that space.
                if (sub.isBlank()) {
                    child.message.visibility = View.INVISIBLE
                } else {
                    child.message.visibility = View.VISIBLE
                    child.message.text = sub
                }

                if (index == latestIndex) {
                    val blue = Color.parseColor("#142280")
                    child.time.setTextColor(blue)
                    child.status.setTextColor(blue)
                } else if (index < latestIndex) {
                    val black = ContextCompat
                        .getColor(binding.rootLayout.context, ColorRes.cms_color_black)
                    child.time.setTextColor(black)
                    child.status.setTextColor(black)
                } else {
                    val black = ContextCompat
                        .getColor(binding.rootLayout.context, ColorRes.cms_color_black_735)
                    child.status.setTextColor(black)
                }

                // The final row drops its arrow, since no row follows it.
                if (index == list.size - 1) {
                    child.arrow.visibility = View.GONE
                }

                binding.progressList.addView(child.root)
            }
        }
    }
}
