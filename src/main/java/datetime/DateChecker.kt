package datetime

/** Whether now lies in a time span (epoch milliseconds). */
object DateChecker {
    @JvmStatic
    fun isOngoing(start: Long, end: Long): Boolean = System.currentTimeMillis() in start..end
}
