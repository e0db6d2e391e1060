/*
 * Adapts a MenuItem to ActionMenuItem, exposing its action provider and icon view for the question
 * menu entry.
 */
package question.menu

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.questionview.QuestionActionProvider
import menu.ActionMenuItem

class QuestionMenuItemWrapper(override val menuItem: MenuItem) : ActionMenuItem {
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem).takeIf { it is QuestionActionProvider }

    override val icon: View?
        get() = menuItem.actionView?.findViewById<ImageView>(QuestionMenuRes.questionIconId)
}
