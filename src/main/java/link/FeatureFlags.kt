package link

/** Whether the product page's links stay shut (its content is blurred: a restricted product not confirmed). */
object FeatureFlags {
    fun isEnabled(): Boolean = app.common.FeatureFlags.instance.isContentBlurred()
}
