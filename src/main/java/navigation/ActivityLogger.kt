package navigation

/** The intent flags an activity route starts its screen with. */
class ActivityLogger {
    var flags = 0
        private set

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }
}
