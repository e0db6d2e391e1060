/*
 * Gathers the question menu and icon resource ids in one place.
 */
package question.menu

import res.CommonIds
import res.CommonMenus

object QuestionMenuRes {
    val questionMenuId = CommonMenus.question_menu
    val questionIconId = CommonIds.action_view_question_icon
}
