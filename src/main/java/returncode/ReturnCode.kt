package returncode

/** The web API's return codes that the app tells apart ("API0001" is success). */
enum class ReturnCode {
    API0001;

    companion object {
        /** null for a code the app doesn't tell apart. */
        fun from(code: String?): ReturnCode? = entries.firstOrNull { it.name == code }
    }
}
