/*
 * Holds one progress step's messages, optional time and status, and whether it is the latest step.
 */
package telrinex

import com.torlanix.data.model.gson.TorlanixDate

data class ProgressWrapper(
    val mainMessage: String,
    val subMessage: String,
    val time: TorlanixDate?,
    val status: String,
    val isLatestStatus: Boolean,
)
