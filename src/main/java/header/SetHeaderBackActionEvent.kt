/*
 * Holds the header icon and back action read from the JSON fields icon and action, tagged for the
 * HeaderBackAction event under WebMethod.SetApp.
 */
package header

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.WebEventReceiver
import webevent.WebMethod

@WebEventReceiver(eventName = "HeaderBackAction", method = WebMethod.SetApp)
data class SetHeaderBackActionEvent(
    @SerializedName("icon")
    val icon: HeaderIcon,
    @SerializedName("action")
    val action: HeaderBackAction,
)
