package debugcheck

/** Whether this build lets its web pages be debugged (setting shop.webDebug). */
object DebugFlags {
    @JvmStatic
    fun isEnabled(): Boolean = System.getProperty("shop.webDebug").toBoolean()
}
