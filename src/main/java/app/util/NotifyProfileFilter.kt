package app.util

/** Picks a member's push notification switches (NotifyProfile) by kind. */
object NotifyProfileFilter {
    fun interface NotifyProfileEvaluator {
        fun evaluate(value: Any): Boolean
    }
}
